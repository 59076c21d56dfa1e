/*
 * Builds a catalog of collage layout templates grouped by how many photos each template holds,
 * with fifteen groups for one to fifteen photos. The private constructor fills the groups through
 * iniItem, which reads and parses each template's JSON asset right away. As a result, the first
 * call to getSingletManager does all of that asset reading on the calling thread. Later calls
 * reuse the same instance, and callers pick a group by photo count with getPuzzleRess. The group
 * lists are filled only in the constructor, and no method shown here changes them afterwards.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

import android.content.Context;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.WBRes;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.resource.manager.WBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Only getCount and getPuzzleRess read the catalog; the other WBManager methods return fixed
 * values without consulting it.
 */
public class LayoutPuzzleManage implements WBManager {

    /**
     * Created on the first getSingletManager call and never cleared, so it keeps the first
     * caller's Context for as long as the class stays loaded.
     */
    private static LayoutPuzzleManage bManager;
    /**
     * Passed to every PuzzleRes through iniItem, where it supplies the asset manager used to read
     * each template file.
     */
    private final Context context;
    /**
     * Index i holds the templates for i + 1 photos. That mapping depends on the puzzles.add calls
     * in the constructor staying in ascending order of count, so inserting or removing a group
     * shifts every later count by one. Inside a group, templates keep their insertion order.
     */
    private List<List<PuzzleRes>> puzzles = new ArrayList<>();

    /**
     * Each group is filled completely before it is added. In each entry, the final argument and
     * the img_number folder in the path both give the group's photo count, so an entry placed in
     * the wrong list would be offered for the wrong number of photos.
     */
    private LayoutPuzzleManage(Context context) {
        this.context = context;
        List<PuzzleRes> list1 = new ArrayList<>();
        // The name and the JSON file number are independent. For example, "t_1_1" loads
        // template3.json, so a name says nothing about which asset it reads. Group one holds 18
        // templates.
        list1.add(iniItem(context, "t_1_1","templates/img_number_1/template3.json",1));
        list1.add(iniItem(context, "t_1_19","templates/img_number_1/template19.json",1));
        list1.add(iniItem(context, "t_1_20","templates/img_number_1/template20.json",1));
        list1.add(iniItem(context, "t_1_21","templates/img_number_1/template24.json",1));
        list1.add(iniItem(context, "t_1_circular","templates/img_number_1/template10.json",1));
        list1.add(iniItem(context, "t_1_28","templates/img_number_1/template28.json",1));
        list1.add(iniItem(context, "t_1_29","templates/img_number_1/template29.json",1));
        list1.add(iniItem(context, "t_1_25","templates/img_number_1/template25.json",1));
        list1.add(iniItem(context, "t_1_26","templates/img_number_1/template26.json",1));
        list1.add(iniItem(context, "t_1_27","templates/img_number_1/template27.json",1));

        list1.add(iniItem(context, "t_1_9","templates/img_number_1/template12.json",1));
        list1.add(iniItem(context, "t_1_2","templates/img_number_1/template6.json",1));
        list1.add(iniItem(context, "t_1_3","templates/img_number_1/template1.json",1));
        list1.add(iniItem(context, "t_1_4","templates/img_number_1/template9.json",1));
        list1.add(iniItem(context, "t_1_5","templates/img_number_1/template5.json",1));
        list1.add(iniItem(context, "t_1_6","templates/img_number_1/template8.json",1));
        list1.add(iniItem(context, "t_1_7","templates/img_number_1/template4.json",1));
        list1.add(iniItem(context, "t_1_8","templates/img_number_1/template2.json",1));
        // Becomes index 0, which is returned by both getPuzzleRess(1) and getPuzzleRess(0).
        puzzles.add(list1);

        // Group two holds 19 templates and becomes index 1.
        List<PuzzleRes> list2 = new ArrayList<>();
        list2.add(iniItem(context, "t_2_28","templates/img_number_2/template28.json",2));
        list2.add(iniItem(context, "t_2_27","templates/img_number_2/template27.json",2));
        list2.add(iniItem(context, "t_2_26","templates/img_number_2/template26.json",2));

        list2.add(iniItem(context, "t_2_14","templates/img_number_2/template16.json",2));
        list2.add(iniItem(context, "t_2_15","templates/img_number_2/template17.json",2));

        list2.add(iniItem(context, "t_2_1","templates/img_number_2/template3.json",2) );
        list2.add(iniItem(context, "t_2_19","templates/img_number_2/template19.json",2) );
        list2.add(iniItem(context, "t_2_20","templates/img_number_2/template20.json",2) );
        list2.add(iniItem(context, "t_2_25","templates/img_number_2/template25.json",2) );
        list2.add(iniItem(context, "t_2_18","templates/img_number_2/template18.json",2) );
        list2.add(iniItem(context, "t_2_3","templates/img_number_2/template1.json",2) );
        list2.add(iniItem(context, "t_2_21","templates/img_number_2/template21.json",2) );
        list2.add(iniItem(context, "t_2_24","templates/img_number_2/template24.json",2) );
        // The circular entries are ordinary items; nothing in this manager treats them differently
        // from the numbered ones.
        list2.add(iniItem(context, "t_2_circular","templates/img_number_2/template14.json",2) );
        list2.add(iniItem(context, "t_2_4","templates/img_number_2/template11.json",2) );
        list2.add(iniItem(context, "t_2_5","templates/img_number_2/template6.json",2) );
        list2.add(iniItem(context, "t_2_6","templates/img_number_2/template12.json",2) );

        list2.add(iniItem(context, "t_2_10","templates/img_number_2/template5.json",2) );
        list2.add(iniItem(context, "t_2_11","templates/img_number_2/template8.json",2) );
        puzzles.add(list2);

        // Group three holds 15 templates and becomes index 2.
        List<PuzzleRes> list3 = new ArrayList<>();
        list3.add(iniItem(context, "t_3_17","templates/img_number_3/template17.json",3));
        list3.add(iniItem(context, "t_3_16","templates/img_number_3/template16.json",3));
        list3.add(iniItem(context, "t_3_15","templates/img_number_3/template15.json",3));

        list3.add(iniItem(context, "t_3_7","templates/img_number_3/template9.json",3));
        list3.add(iniItem(context, "t_3_8","templates/img_number_3/template10.json",3));
        list3.add(iniItem(context, "t_3_14","templates/img_number_3/template14.json",3));
        list3.add(iniItem(context, "t_3_11","templates/img_number_3/template11.json",3));
        list3.add(iniItem(context, "t_3_12","templates/img_number_3/template12.json",3));

        list3.add(iniItem(context, "t_3_1","templates/img_number_3/template4.json",3));
        list3.add(iniItem(context, "t_3_circular","templates/img_number_3/template7.json",3));
        list3.add(iniItem(context, "t_3_2","templates/img_number_3/template3.json",3));
        list3.add(iniItem(context, "t_3_3","templates/img_number_3/template1.json",3));

        list3.add(iniItem(context, "t_3_4","templates/img_number_3/template5.json",3));
        list3.add(iniItem(context, "t_3_5","templates/img_number_3/template2.json",3));
        list3.add(iniItem(context, "t_3_6","templates/img_number_3/template6.json",3));
        puzzles.add(list3);

        // Group four holds 18 templates and becomes index 3; its two circular entries load
        // template10 and template9 as separate items.
        List<PuzzleRes> list4 = new ArrayList<>();

        list4.add(iniItem(context, "t_4_17","templates/img_number_4/template17.json",4));
        list4.add(iniItem(context, "t_4_18","templates/img_number_4/template18.json",4));
        list4.add(iniItem(context, "t_4_19","templates/img_number_4/template19.json",4));
        list4.add(iniItem(context, "t_4_20","templates/img_number_4/template20.json",4));

        list4.add(iniItem(context, "t_4_1","templates/img_number_4/template1.json",4));

        list4.add(iniItem(context, "t_4_9","templates/img_number_4/template12.json",4));
        list4.add(iniItem(context, "t_4_10","templates/img_number_4/template13.json",4));
        list4.add(iniItem(context, "t_4_11","templates/img_number_4/template14.json",4));
        list4.add(iniItem(context, "t_4_16","templates/img_number_4/template16.json",4));

        list4.add(iniItem(context, "t_4_circular2","templates/img_number_4/template10.json",4));
        list4.add(iniItem(context, "t_4_circular1","templates/img_number_4/template9.json",4));
        list4.add(iniItem(context, "t_4_2","templates/img_number_4/template5.json",4));
        list4.add(iniItem(context, "t_4_3","templates/img_number_4/template2.json",4));
        list4.add(iniItem(context, "t_4_4","templates/img_number_4/template3.json",4));
        list4.add(iniItem(context, "t_4_5","templates/img_number_4/template4.json",4));
        list4.add(iniItem(context, "t_4_6","templates/img_number_4/template6.json",4));
        list4.add(iniItem(context, "t_4_7","templates/img_number_4/template7.json",4));
        list4.add(iniItem(context, "t_4_8","templates/img_number_4/template8.json",4));
        puzzles.add(list4);


        // Groups five to fifteen follow the same pattern. Group five has 14 templates, group six
        // has 10, groups seven to ten have 6 each, and groups eleven to fifteen have 5 each.
        List<PuzzleRes> list5 = new ArrayList<>();
        list5.add(iniItem(context, "t_5_1", "templates/img_number_5/template1.json", 5));
        list5.add(iniItem(context, "t_5_11", "templates/img_number_5/template11.json", 5));
        list5.add(iniItem(context, "t_5_12", "templates/img_number_5/template12.json", 5));
        list5.add(iniItem(context, "t_5_13", "templates/img_number_5/template13.json", 5));
        list5.add(iniItem(context, "t_5_14", "templates/img_number_5/template14.json", 5));
        list5.add(iniItem(context, "t_5_2", "templates/img_number_5/template2.json", 5));
        list5.add(iniItem(context, "t_5_3", "templates/img_number_5/template9.json", 5));
        list5.add(iniItem(context, "t_5_4", "templates/img_number_5/template10.json", 5));
        list5.add(iniItem(context, "t_5_5", "templates/img_number_5/template6.json", 5));
        list5.add(iniItem(context, "t_5_6", "templates/img_number_5/template8.json", 5));
        list5.add(iniItem(context, "t_5_7", "templates/img_number_5/template3.json", 5));
        list5.add(iniItem(context, "t_5_8", "templates/img_number_5/template4.json", 5));
        list5.add(iniItem(context, "t_5_9", "templates/img_number_5/template7.json", 5));
        list5.add(iniItem(context, "t_5_10", "templates/img_number_5/template5.json", 5));
        puzzles.add(list5);

        List<PuzzleRes> list6 = new ArrayList<>();
        list6.add(iniItem(context, "t_6_1", "templates/img_number_6/template1.json", 6));
        list6.add(iniItem(context, "t_6_2", "templates/img_number_6/template10.json", 6));
        list6.add(iniItem(context, "t_6_3", "templates/img_number_6/template8.json", 6));
        list6.add(iniItem(context, "t_6_4", "templates/img_number_6/template3.json", 6));
        list6.add(iniItem(context, "t_6_5", "templates/img_number_6/template7.json", 6));
        list6.add(iniItem(context, "t_6_6", "templates/img_number_6/template9.json", 6));
        list6.add(iniItem(context, "t_6_7", "templates/img_number_6/template2.json", 6));
        list6.add(iniItem(context, "t_6_8", "templates/img_number_6/template4.json", 6));
        list6.add(iniItem(context, "t_6_9", "templates/img_number_6/template5.json", 6));
        list6.add(iniItem(context, "t_6_10", "templates/img_number_6/template6.json", 6));
        puzzles.add(list6);

        List<PuzzleRes> list7 = new ArrayList<>();
        list7.add(iniItem(context, "t_7_1", "templates/img_number_7/template1.json", 7));
        list7.add(iniItem(context, "t_7_2", "templates/img_number_7/template2.json", 7));
        list7.add(iniItem(context, "t_7_3", "templates/img_number_7/template3.json", 7));
        list7.add(iniItem(context, "t_7_4", "templates/img_number_7/template4.json", 7));
        list7.add(iniItem(context, "t_7_5", "templates/img_number_7/template5.json", 7));
        list7.add(iniItem(context, "t_7_6", "templates/img_number_7/template6.json", 7));
        puzzles.add(list7);

        List<PuzzleRes> list8 = new ArrayList<>();
        list8.add(iniItem(context, "t_8_1", "templates/img_number_8/template1.json", 8));
        list8.add(iniItem(context, "t_8_2", "templates/img_number_8/template2.json", 8));
        list8.add(iniItem(context, "t_8_3", "templates/img_number_8/template3.json", 8));
        list8.add(iniItem(context, "t_8_4", "templates/img_number_8/template4.json", 8));
        list8.add(iniItem(context, "t_8_5", "templates/img_number_8/template5.json", 8));
        list8.add(iniItem(context, "t_8_6", "templates/img_number_8/template6.json", 8));
        puzzles.add(list8);

        List<PuzzleRes> list9 = new ArrayList<>();
        list9.add(iniItem(context, "t_9_1", "templates/img_number_9/template1.json", 9));
        list9.add(iniItem(context, "t_9_2", "templates/img_number_9/template2.json", 9));
        list9.add(iniItem(context, "t_9_3", "templates/img_number_9/template3.json", 9));
        list9.add(iniItem(context, "t_9_4", "templates/img_number_9/template4.json", 9));
        list9.add(iniItem(context, "t_9_5", "templates/img_number_9/template5.json", 9));
        list9.add(iniItem(context, "t_9_6", "templates/img_number_9/template6.json", 9));
        puzzles.add(list9);

        List<PuzzleRes> list10 = new ArrayList<>();
        list10.add(iniItem(context, "t_10_1", "templates/img_number_10/template1.json", 10));
        list10.add(iniItem(context, "t_10_2", "templates/img_number_10/template2.json", 10));
        list10.add(iniItem(context, "t_10_3", "templates/img_number_10/template3.json", 10));
        list10.add(iniItem(context, "t_10_4", "templates/img_number_10/template4.json", 10));
        list10.add(iniItem(context, "t_10_5", "templates/img_number_10/template5.json", 10));
        list10.add(iniItem(context, "t_10_6", "templates/img_number_10/template6.json", 10));
        puzzles.add(list10);

        List<PuzzleRes> list11 = new ArrayList<>();
        list11.add(iniItem(context, "t_11_1", "templates/img_number_11/template1.json", 11));
        list11.add(iniItem(context, "t_11_2", "templates/img_number_11/template2.json", 11));
        list11.add(iniItem(context, "t_11_3", "templates/img_number_11/template3.json", 11));
        list11.add(iniItem(context, "t_11_4", "templates/img_number_11/template4.json", 11));
        list11.add(iniItem(context, "t_11_5", "templates/img_number_11/template5.json", 11));
        puzzles.add(list11);

        List<PuzzleRes> list12 = new ArrayList<>();
        list12.add(iniItem(context, "t_12_1", "templates/img_number_12/template1.json", 12));
        list12.add(iniItem(context, "t_12_2", "templates/img_number_12/template2.json", 12));
        list12.add(iniItem(context, "t_12_3", "templates/img_number_12/template3.json", 12));
        list12.add(iniItem(context, "t_12_4", "templates/img_number_12/template4.json", 12));
        list12.add(iniItem(context, "t_12_5", "templates/img_number_12/template5.json", 12));
        puzzles.add(list12);

        List<PuzzleRes> list13 = new ArrayList<>();
        list13.add(iniItem(context, "t_13_1", "templates/img_number_13/template1.json", 13));
        list13.add(iniItem(context, "t_13_2", "templates/img_number_13/template2.json", 13));
        list13.add(iniItem(context, "t_13_3", "templates/img_number_13/template3.json", 13));
        list13.add(iniItem(context, "t_13_4", "templates/img_number_13/template4.json", 13));
        list13.add(iniItem(context, "t_13_5", "templates/img_number_13/template5.json", 13));
        puzzles.add(list13);

        List<PuzzleRes> list14 = new ArrayList<>();
        list14.add(iniItem(context, "t_14_1", "templates/img_number_14/template1.json", 14));
        list14.add(iniItem(context, "t_14_2", "templates/img_number_14/template2.json", 14));
        list14.add(iniItem(context, "t_14_3", "templates/img_number_14/template3.json", 14));
        list14.add(iniItem(context, "t_14_4", "templates/img_number_14/template4.json", 14));
        list14.add(iniItem(context, "t_14_5", "templates/img_number_14/template5.json", 14));
        puzzles.add(list14);

        List<PuzzleRes> list15 = new ArrayList<>();
        list15.add(iniItem(context, "t_15_1", "templates/img_number_15/template1.json", 15));
        list15.add(iniItem(context, "t_15_2", "templates/img_number_15/template2.json", 15));
        list15.add(iniItem(context, "t_15_3", "templates/img_number_15/template3.json", 15));
        list15.add(iniItem(context, "t_15_4", "templates/img_number_15/template4.json", 15));
        list15.add(iniItem(context, "t_15_5", "templates/img_number_15/template5.json", 15));
        // This last add makes the outer list 15 long, which is the value getCount returns and the
        // highest count getPuzzleRess accepts.
        puzzles.add(list15);
    }

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance and ignore it. The first call builds every template, so it costs one asset read and
     * one JSON parse per entry, about 150 in all.
     */
    public static LayoutPuzzleManage getSingletManager(Context context) {
        if (bManager == null) {
            bManager = new LayoutPuzzleManage(context);
        }
        return bManager;
    }

    /**
     * The setters run before loadDataFromFile because that method reads the context and the layout
     * path. Calling it before setLayoutPath would find a null path and return without loading. If
     * the asset is missing or its JSON is invalid, the item is still returned and added to the
     * catalog, with a null JSON object. The icon location is set after loading and does not affect
     * the load.
     */
    private PuzzleRes iniItem(Context context, String nameFile, String pathAssetJsonFile, int numbers) {
        PuzzleRes puzzleRes = new PuzzleRes();
        puzzleRes.setContext(context);
        puzzleRes.setName(nameFile);
        puzzleRes.setImageNumber(numbers);
        puzzleRes.setLayoutPath(pathAssetJsonFile);
        puzzleRes.loadDataFromFile();
        puzzleRes.setIconType(WBRes.LocationType.ASSERT);
        return puzzleRes;
    }

    /**
     * Maps a photo count to its group: 0 is treated as 1, and a count n from 1 to 15 returns index
     * n - 1. For example, 3 gives puzzles.get(2), the three-photo group. A count above 15, or a
     * negative count such as -1 (index -2), throws IndexOutOfBoundsException. The list returned is
     * the stored one, so any change a caller makes to it is seen by every later caller.
     */
    public List<PuzzleRes> getPuzzleRess(int number) {
        if (number == 0) {
            number = 1;
        }
        return puzzles.get(number - 1);
    }

    @Override
    public int getCount() {
        return puzzles.size();
    }

    @Override
    public WBRes getRes(int index) {
        return null;
    }

    @Override
    public WBRes getRes(String name) {
        return null;
    }

    @Override
    public boolean isRes(String name) {
        return false;
    }
}
