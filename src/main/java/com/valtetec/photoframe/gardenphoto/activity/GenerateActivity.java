/*
 * Requests an AI-generated image for a prompt and style received through the intent, polls until
 * it is ready, and shows it with Download and Regenerate buttons. getGeneratedStart resets type
 * from selectedType, URL-encodes the prompt and calls getGeneratedPrompt, which builds the request
 * URL and sends it through getGeneratedImage. The reply carries a job id. getArtWork then
 * re-requests that job's status until it is no longer "generating" and passes its imageUrl to
 * showArtWork. Every failed request or unparsable reply goes to showFailure. Download fetches the
 * shown image as a bitmap through Glide, saves it as a JPEG and opens ShareActivity with its path.
 */
package com.valtetec.photoframe.gardenphoto.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtetec.photoframe.gardenphoto.R;
import com.valtetec.photoframe.gardenphoto.model.AndroidCipher;
import com.valtetec.photoframe.gardenphoto.model.MyJsonFetcher;
import com.valtetec.photoframe.gardenphoto.utilities.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateActivity extends AppCompatActivity {
    /**
     * Raw prompt text from the intent; it is encoded afresh on each request.
     */
    private String prompt;
    private File savedFile;
    ImageView generatedImage;
    ImageView back_generate;
    RelativeLayout loadingView;
    TextView btnDownload;
    TextView btnRegenerate;
    /**
     * Overwritten in getGeneratedPrompt with the lowercase style value sent to the server.
     */
    private String type;
    // Style as chosen by the user; type is overwritten with the server style on each request
    private String selectedType;
    /**
     * Last request URL built by getGeneratedPrompt.
     */
    private String generateGet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate);
        // Retrieve the passed prompt and style from the Intent
        Intent intent = getIntent();
        prompt = intent.getStringExtra("prompt");
        selectedType = intent.getStringExtra("type");

        back_generate = findViewById(R.id.back_generate);
        loadingView = findViewById(R.id.loadingView);
        generatedImage = findViewById(R.id.generatedImage);
        btnDownload = findViewById(R.id.btnDownload);
        btnRegenerate = findViewById(R.id.btnRegenerate);
        // Hides the old image and shows the spinner before a new request, since showArtWork is
        // what reverses both.
        btnRegenerate.setOnClickListener(v -> {
            loadingView.setVisibility(View.VISIBLE);
            generatedImage.setVisibility(View.GONE);
            getGeneratedStart();
        });
        getGeneratedStart();
        back_generate.setOnClickListener(v -> onBackPressed());
    }
    /**
     * nextInt(26) yields 0 to 25, so the result is an uppercase A to Z, e.g. 2 + 'A' gives 'C'; a
     * fresh Random is created per call.
     */
    public static class RandomLetterGenerator {
        public static char generateRandomLetter() {
            Random random = new Random();
            return (char) (random.nextInt(26) + 'A');
        }
    }
    public void getGeneratedStart() {
        // Both buttons are hidden and disabled until showArtWork or showFailure runs, so the user
        // cannot start a second request meanwhile.
        isBtnEnabled(false);
        // Needed because getGeneratedPrompt overwrote type: after "Anime" became "anime", a second
        // run would match no branch and fall to the default style "real".
        type = selectedType;
        getGeneratedPrompt(encodePrompt(prompt));
    }

    // Encodes the prompt so it can be placed safely in the query string
    private static String encodePrompt(String text) {
        // A null prompt stays null, and string concatenation then puts the text "null" into the
        // URL.
        if (text == null) {
            return null;
        }
        try {
            // Spaces become '+' and reserved characters are percent-escaped, e.g. "red rose"
            // becomes "red+rose".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    private void getGeneratedPrompt(String prompt) {
        // A new random letter is appended after the deciphered segment on every call, so repeated
        // requests for the same prompt differ in the query.
        char randomLetter = RandomLetterGenerator.generateRandomLetter();

        // Throws NullPointerException when the intent carried no "type" extra. Realistic,
        // Cyberpunk, Colorful, Robot and any unknown name are sent as "real"; Anime, Fantasy,
        // Cartoon and Disney send their own lowercase names. Branches differ only in the
        // deciphered segment and that style value.
        if (type.equals("Realistic")) {
            type = "real";
            String build = "https://imagegen-api.example/AIG/new.php?prompt=" + prompt + AndroidCipher.getCipher("tPc9XRAp7SfVpGsack+nH6OUDsYrfNC7OlwsR0MoyK1QdoXdhxNqNBNz5Attf3sA+MK8DTlRZNj37Ex/9xiRaA==:ZmVkY2JhOTg3NjU0MzIxMA==") + randomLetter + "&style=" + type;
            generateGet = build;
        } else if (type.equals("Anime")) {
            type = "anime";
            String build = "https://imagegen-api.example/AIG/new.php?prompt=" + prompt + AndroidCipher.getCipher("tPc9XRAp7SfVpGsack+nH53hA5ni5BQzKlQMOunHI43tNleYWT7mye3HNlBNaB6iA3glmwX4tQ+Qow/iXtVk9Q==:ZmVkY2JhOTg3NjU0MzIxMA==") + randomLetter + "&style=" + type;
            generateGet = build;
        } else if (type.equals("Cyberpunk")) {
            type = "real";
            String build = "https://imagegen-api.example/AIG/new.php?prompt=" + prompt + AndroidCipher.getCipher("1/NEFbfyv+KyPZZKpMSvYRl7pYFFBkuIc8KLTSP68uBUWhvtZ5obtP4++UfRyr1UwOfJakrurvsMtFq3xRw26TKeBsPvDuKd7DWFz6a8s1DESa6n/FITx2Aw15WSvir5IlV4LbvDB9XcbKVwJUoPDaJ9oB6fxFu7J5TF0t9UAsA=:ZmVkY2JhOTg3NjU0MzIxMA==") + randomLetter + "&style=" + type;
            generateGet = build;
        } else if (type.equals("Colorful")) {
            type = "real";
            String build = "https://imagegen-api.example/AIG/new.php?prompt=" + prompt + AndroidCipher.getCipher("0BOy0I35GoaommrU+nfD+6qy9vJtPbvlG+IhPubJyhjHW28rXdh7pWaMdbk/nJCaOpJNHErR17gDaBvC01Aky+a+I43Rd99pF2E3cI1b81ZgSgzEAJAbvbzZnRTaUp7gOwlCA9ZV5EY0e2f/wn4RV6Xw3J3Emne/S4YZna9C0hA=:ZmVkY2JhOTg3NjU0MzIxMA==") + randomLetter + "&style=" + type;
            generateGet = build;
        } else if (type.equals("Robot")) {
            type = "real";
            String build = "https://imagegen-api.example/AIG/new.php?prompt=" + prompt + AndroidCipher.getCipher("fGcTBL0PiMKcqC5oI9vZLRYZUzI8SDodl2w+JETSYtAoBo3Ydn7ba9x/0FsYaIAr32zgpxkx5UyUYif06jfsBvGmXiKx3zbl11lm2qPvmMO6YVthmfFSo/s4iBPpQDpd8RbLcTlGOos8EpKp5lz+1Q==:ZmVkY2JhOTg3NjU0MzIxMA==") + randomLetter + "&style=" + type;
            generateGet = build;
        }
        else if (type.equals("Fantasy")) {
            type = "fantasy";
            String build = "https://imagegen-api.example/AIG/new.php?prompt=" + prompt  + AndroidCipher.getCipher("tPc9XRAp7SfVpGsack+nH53hA5ni5BQzKlQMOunHI43tNleYWT7mye3HNlBNaB6iA3glmwX4tQ+Qow/iXtVk9Q==:ZmVkY2JhOTg3NjU0MzIxMA==") + randomLetter + "&style=" + type;
            generateGet = build;
        }
        else if (type.equals("Cartoon")) {
            type = "cartoon";
            String build = "https://imagegen-api.example/AIG/new.php?prompt=" + prompt + AndroidCipher.getCipher("tPc9XRAp7SfVpGsack+nH53hA5ni5BQzKlQMOunHI43tNleYWT7mye3HNlBNaB6iqu8C5/spb5TEPfOJcx3t1/HxxX5Hmn5HNkf33lb7iqw9laX0UJWcJjGW5/bGPPPi:ZmVkY2JhOTg3NjU0MzIxMA==" )+ randomLetter + "&style=" + type;
            generateGet = build;
        }
        else if (type.equals("Disney")) {
            type = "disney";
            String build = "https://imagegen-api.example/AIG/new.php?prompt=" + prompt + AndroidCipher.getCipher("") +  randomLetter + "&style=" + type;
            generateGet = build;
        }
        else {
            type = "real";
            String build = "https://imagegen-api.example/AIG/new.php?prompt=" + prompt + AndroidCipher.getCipher("tPc9XRAp7SfVpGsack+nH6OUDsYrfNC7OlwsR0MoyK1QdoXdhxNqNBNz5Attf3sA+MK8DTlRZNj37Ex/9xiRaA==:ZmVkY2JhOTg3NjU0MzIxMA==") + randomLetter + "&style=" + type;
            generateGet = build;
        }
        getGeneratedImage(generateGet);
    }
    /**
     * Enabled state and visibility always change together for both buttons.
     */
    private void isBtnEnabled(Boolean status) {
        if (status) {
            btnRegenerate.setEnabled(true);
            btnDownload.setEnabled(true);
            btnDownload.setVisibility(View.VISIBLE);
            btnRegenerate.setVisibility(View.VISIBLE);
        } else {
            btnDownload.setVisibility(View.GONE);
            btnRegenerate.setVisibility(View.GONE);
            btnRegenerate.setEnabled(false);
            btnDownload.setEnabled(false);
        }
    }
    private void getGeneratedImage(String generateGet) {
        MyJsonFetcher fetcher = new MyJsonFetcher(this);
        fetcher.fetchJsonData(generateGet, new MyJsonFetcher.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // getString throws JSONException when the key is missing, which routes to
                    // showFailure instead of starting a poll.
                    String job = response.getString("job");
                    String status = response.getString("status");
                    Log.d("ymgsss", "" + response);
                    showGeneratedImage(job);
                } catch (JSONException e) {
                    showFailure("Error parsing JSON response");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Log.d("ymgsss", "Error:" + error);
                showFailure("Image not generated, try again");
            }
        });
    }

    public void showGeneratedImage(String job_id) {
        getArtWork(job_id);
    }

    /**
     * Each "generating" reply sends the next poll as soon as it arrives, using the job id from
     * that reply rather than the original one.
     */
    public void getArtWork(String job_id) {
        MyJsonFetcher fetcher = new MyJsonFetcher(this);
        String url = "https://imagegen-api.example/AIG/get.php?id=" + job_id;
        fetcher.fetchJsonData(url, new MyJsonFetcher.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Once the screen is closed, the job is left and no more polls are sent.
                if (isDestroyed()) {
                    return;
                }
                try {
                    if (!response.equals("")) {
                        String job_id = response.getString("job");
                        String status = response.getString("status");
                        Log.d("ymgss", "" + response);

                        if (status.equals("generating")) {
                            getArtWork(job_id);
                        } else {
                            // Check if the response contains "imageUrl"
                            if (response.has("imageUrl")) {
                                String imageUrl = response.getString("imageUrl");
                                showArtWork(imageUrl);
                            } else {
                                showFailure("Image URL not found in the response");
                            }
                        }
                    } else {
                        showFailure("Not found");
                    }
                } catch (JSONException e) {
                    showFailure("Error parsing JSON response");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                showFailure("Image not generated, try again");
            }
        });
    }
    /**
     * A failed request or reply ends the wait: the message shows and Regenerate asks again.
     */
    private void showFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Only Regenerate comes back; the image view stays hidden and Download stays hidden and
        // disabled.
        loadingView.setVisibility(View.GONE);
        btnRegenerate.setEnabled(true);
        btnRegenerate.setVisibility(View.VISIBLE);
    }

    public void showArtWork(String image) {
        // Re-enables both buttons, ending the wait begun in getGeneratedStart.
        isBtnEnabled(true);
        loadingView.setVisibility(View.GONE);
        generatedImage.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(image)
                .placeholder(R.drawable.placeholder)
                .into(generatedImage);
        // The listener is replaced on every call, so Download always fetches the most recently
        // shown image URL.
        btnDownload.setOnClickListener(view -> {
            // Load the image to a Bitmap using Glide
            Glide.with(this)
                    .asBitmap()
                    .load(image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Save the downloaded bitmap
                            saveBitmap(resource);
                        }
                    });
        });
    }

    /**
     * Named from CommonUtils.getTimeNow(); an existing file with that name is deleted before
     * writing.
     */
    public void saveBitmap(Bitmap bitmap) {
        File folderDir = new File(CommonUtils.getFolderDirImagePathCompine());
        folderDir.mkdirs();
        String timeNow = CommonUtils.getTimeNow();
        savedFile = new File(folderDir, "IMG_" + timeNow + ".jpg");
        if (savedFile.exists()) {
            savedFile.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(savedFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On a write failure the screen stays open with its buttons, and no share screen
            // starts.
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        CommonUtils.refreshMediaStore(this, savedFile);
        Intent shareIntent = new Intent(this, ShareActivity.class);
        shareIntent.putExtra("imagePath", savedFile.getAbsolutePath());
        startActivity(shareIntent);
        // Finishing means Back from ShareActivity does not return to this screen.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's home button closes the screen; the superclass still receives the
            // event.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
