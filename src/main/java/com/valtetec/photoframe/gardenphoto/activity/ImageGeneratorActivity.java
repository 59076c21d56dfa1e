/*
 * Builds a prompt screen: a three-column grid of styles parsed with Gson from the items.json
 * asset, a text field, and a generate button that hands the trimmed prompt to GenerateActivity.
 * The prompt is stored under "prompt" in PrefManager and reset to empty on every creation, so no
 * earlier prompt survives into a new visit. The "type" extra is whatever PrefManager holds at
 * click time; this class never writes it.
 */
package com.valtetec.photoframe.gardenphoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.adapter.ItemAdapter;
import com.valtetec.photoframe.gardenphoto.adapter.PrefManager;
import com.valtetec.photoframe.gardenphoto.model.Item;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

public class ImageGeneratorActivity extends AppCompatActivity {
    private EditText editPrompt;

    public PrefManager prefManager;
    private RelativeLayout btnGenerate;
    private RecyclerView recyclerViewImgStyle;
    private ImageView backImgGen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_generator);

        prefManager = new PrefManager(this);
        prefManager.setString("prompt","");
        editPrompt = findViewById(R.id.editPrompt);
        btnGenerate = findViewById(R.id.btnGenerate);
        recyclerViewImgStyle = findViewById(R.id.recyclerViewImgStyle);
        backImgGen = findViewById(R.id.backImgGen);
        Gson gson = new Gson();
        recyclerViewImgStyle.setLayoutManager(new GridLayoutManager(this, 3));

        // The asset is read synchronously on the main thread, and try-with-resources closes the
        // reader. Any IOException, such as a missing asset, is rethrown unchecked and ends
        // onCreate with a crash.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("items.json"))) {
            recyclerViewImgStyle.setAdapter(new ItemAdapter(Arrays.asList(gson.fromJson(reader, Item[].class)), this));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        btnGenerate.setOnClickListener(view -> {
            // The empty check, the filter, the saved value and the extra
            // all use the trimmed text.
            if (!editPrompt.getText().toString().trim().isEmpty()) {
                if (containsAdultWord(editPrompt.getText().toString().trim())){
                    Toast.makeText(this, "Contains inappropriate word", Toast.LENGTH_SHORT).show();
                    return;
                }
                prefManager.setString("prompt",editPrompt.getText().toString().trim());

                Intent intent = new Intent(this, GenerateActivity.class);
                intent.putExtra("prompt",editPrompt.getText().toString().trim());
                // "type" is read from preferences rather than from this screen. If nothing has
                // stored it, the extra carries whatever PrefManager.getString returns for a
                // missing key.
                intent.putExtra("type",prefManager.getString("type"));
                startActivity(intent);
            }
            else {
                Toast.makeText(this, "Type the prompt to generate image.", Toast.LENGTH_SHORT).show();
            }
        });
        backImgGen.setOnClickListener(view -> onBackPressed());
    }
    /**
     * Returns true only when the text contains the exact substring "nude". The test is a
     * case-sensitive substring check, so "nudes" also matches.
     */
    public boolean containsAdultWord(String text) {
        if (text.contains("nude")) {
            return true;
        }
        return false;
    }
}
