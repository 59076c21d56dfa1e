/*
 * Turns a collage template, fed in one call at a time, into a LayoutPuzzle. Each build method
 * converts its rectangle from layout units to screen pixels through the CollageConfig singleton,
 * wraps it in an image, sticker, line or control object and registers that object with the puzzle.
 * Public lines are shared by reference among everything that names them, while private lines act
 * as templates that are cloned for each use. Image layouts with a path mask load SVG shapes from
 * assets or take line lists, change-line handlers and padding orientations from JSON in
 * ImageExtras. The binding calls link controls to layouts by name, and getResult returns the
 * puzzle with the smallest image side seen.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CircularDrawExecutor;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CollageConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.ImageExtras;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.MaskDrawExecutor;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.PuzzleExtras;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.SvgPathParser;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ChangeLineHandler;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.HorizontalControlLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.LayoutBase;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.LayoutLine;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.LinePathImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ShapeMaskHolder;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ShapePathImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.StickerImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.TiltControlLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.VerticalControlLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DefaultLayoutBuilder implements LayoutBuilder{
    /**
     * publicLines holds lines handed out as the same instance; privateLines holds templates that
     * are cloned for each layout or handler. Both lists are created lazily by their build methods,
     * so lines must be built before any layout, tilt control or handler that names them.
     */
    private List<LayoutLine> publicLines,privateLines;
    private LayoutPuzzle layoutPuzzle;
    private Context context;
    /**
     * Smallest width or height, in layout units, of any image rect passed to buildLayout. It
     * starts at CollageConfig.LayoutSize and only goes down.
     */
    private float minRelativelySize;

    public DefaultLayoutBuilder(Context context){
        this.minRelativelySize = CollageConfig.LayoutSize;
        this.context = context;
        this.layoutPuzzle = new LayoutPuzzle();
    }
    @Override
    public void setPuzzleExtras(PuzzleExtras puzzleExtras) {
        // Every build method reads CollageConfig.getSingleton(), and the singleton is created on
        // the next line from the puzzle's scale, so this call has to come before all of them.
        layoutPuzzle.setPuzzleExtras(puzzleExtras);
        CollageConfig.CreateSingleton(context,puzzleExtras.getScaleWH());
    }

    @Override
    public void buildLayout(String name, Rect rect, ImageExtras extras) {
        CollageConfig config = CollageConfig.getSingleton();
        // The minimum is taken on the raw layout-unit rect, before the conversion below. For
        // example, a 300 by 200 rect lowers the value to 200 if it was larger.
        this.minRelativelySize =  Math.min(rect.width(),this.minRelativelySize);
        this.minRelativelySize =  Math.min(rect.height(),this.minRelativelySize);
        // The caller's Rect is converted to screen pixels in place, so it holds screen values
        // after this call returns.
        rect.left = (int) config.layout2screen(rect.left);
        rect.right = (int) config.layout2screen(rect.right);
        rect.top = (int) config.layout2screen(rect.top);
        rect.bottom = (int) config.layout2screen(rect.bottom);

        ImageLayout layout;
        // Without a path mask the layout is a plain ImageLayout. A "shape" mask type loads SVG
        // shapes, and any other mask type builds a line-path layout.
        if(!extras.isPathMaskFlag()){
            layout = new ImageLayout(this.context);
        }else {
            if("shape".equals(extras.getPathMaskType())){
                layout = new ShapePathImageLayout(this.context);
                ((ShapePathImageLayout)layout).setName(name);
                parsePathData(extras,(ShapePathImageLayout)layout,rect);
            }else{
                layout = new LinePathImageLayout(this.context);
                ((LinePathImageLayout)layout).setName(name);
                // Line names arrive as a comma-separated order string, and names found in neither
                // list are skipped.
                String[] lineList = extras.getLineOrder().split(",");
                List<LayoutLine> usedLine = new ArrayList<>();
                for(String str :lineList){
                    LayoutLine line = new LayoutLine(str,0,0,0,0);
                    // A probe line carrying only the name and zero coordinates is looked up with
                    // indexOf. A public line is added as the same object that every layout naming
                    // it holds, whereas a private line is cloned so this layout gets its own copy.
                    int flag = this.publicLines.indexOf(line);
                    if(flag != -1){
                        usedLine.add(this.publicLines.get(flag));
                    }else {
                        flag = this.privateLines.indexOf(line);
                        if(flag != -1){
                            try {
                                // If cloning fails, the name is dropped from this layout's line
                                // list.
                                usedLine.add(this.privateLines.get(flag).clone());
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                try {
                    // getLineHandlers runs first, so if it throws (for example a
                    // NumberFormatException from a non-numeric limit), the line list, handlers and
                    // padding orientation are all left unset. The layout is still added to the
                    // puzzle below.
                    List<ChangeLineHandler> handlerList =  getLineHandlers((LinePathImageLayout)layout,extras);
                    ((LinePathImageLayout)layout).setLineList(usedLine);
                    ((LinePathImageLayout)layout).setHandlers(handlerList);
                    ((LinePathImageLayout)layout).setPaddingOrientation(this.getPaddingOrientationMap(extras));
                }catch (Exception e){

                }
            }
        }
        // Both flags may be set, and since the mask executor is assigned last it replaces the
        // circular one.
        if(extras.isCircular()){
            layout.setLayoutDraw(new CircularDrawExecutor(layout));
        }
        if(extras.isMaskLayout()){
            layout.setLayoutDraw(new MaskDrawExecutor(layout,extras.getMaskPath()));
        }
        layout.setLocationRect(new RectF(rect));
        layout.setName(name);
        // Each image layout keeps a reference to the puzzle it is added to.
        layout.setLayoutPuzzle(layoutPuzzle);
        layout.setImageExtras(extras);
        layoutPuzzle.addImageLayout(layout);
    }

    @Override
    public void buildHorizontalControl(String name, Rect rect) {
        CollageConfig config = CollageConfig.getSingleton();
        rect.left = (int) config.layout2screen(rect.left);
        rect.right = (int) config.layout2screen(rect.right);
        // The hit area is widened by 36 layout units above and below before conversion. For
        // example, top 500 and bottom 500 become 464 and 536, which are then scaled.
        rect.top  = (int) config.layout2screen(rect.top-36);
        rect.bottom  = (int) config.layout2screen(rect.bottom+36);
        HorizontalControlLayout layout = new HorizontalControlLayout();
        layout.setName(name);
        layout.setLocationRect(new RectF(rect));
        this.layoutPuzzle.addHorizontalControlLayout(layout);
    }

    @Override
    public void buildVerticalControl(String name, Rect rect) {
        CollageConfig config = CollageConfig.getSingleton();
        // Same widening as the horizontal control, but 36 layout units to the left and right
        // instead of above and below.
        rect.left = (int) config.layout2screen(rect.left-36);
        rect.right = (int) config.layout2screen(rect.right+36);
        rect.top  = (int) config.layout2screen(rect.top);
        rect.bottom  = (int) config.layout2screen(rect.bottom);
        VerticalControlLayout layout = new VerticalControlLayout();
        layout.setName(name);
        layout.setLocationRect(new RectF(rect));
        this.layoutPuzzle.addVerticalControlLayout(layout);
    }

    @Override
    public void buildTiltControl(String name, Rect rect, String lineName) {
        CollageConfig config = CollageConfig.getSingleton();
        rect.left = (int) config.layout2screen(rect.left);
        rect.right = (int) config.layout2screen(rect.right);
        rect.top  = (int) config.layout2screen(rect.top);
        rect.bottom  = (int) config.layout2screen(rect.bottom);
        TiltControlLayout layout = new TiltControlLayout();
        layout.setName(name);
        layout.setLocationRect(new RectF(rect));

        // The named line must already exist as a public line, and the control holds that shared
        // instance, not a copy.
        layout.setLine(this.publicLines.get(this.publicLines.indexOf(
                new LayoutLine(lineName,0.0f,0.0f,0.0f,0.0f))));
        this.layoutPuzzle.addTiltControlLayout(layout);
    }

    @Override
    public void buildPublicLine(String name, Rect rect,boolean borderFromY,float minBorder,float maxBorder) {
        if(this.publicLines == null)
            this.publicLines = new ArrayList<>();
        CollageConfig config = CollageConfig.getSingleton();
        rect.left = (int) config.layout2screen(rect.left);
        rect.right = (int) config.layout2screen(rect.right);
        rect.top  = (int) config.layout2screen(rect.top);
        rect.bottom  = (int) config.layout2screen(rect.bottom);
        LayoutLine line = new LayoutLine(name, rect.left, rect.top, rect.right, rect.bottom);
        line.setPublic(true);
        line.setBorderFromY(borderFromY);
        // The border limits are given in layout units and converted to screen pixels just like the
        // rect.
        line.setMinBorder(config.layout2screen(minBorder));
        line.setMaxBorder(config.layout2screen(maxBorder));
        this.publicLines.add(line);
        // The line is kept both in publicLines, for lookups by name, and in the puzzle.
        this.layoutPuzzle.addLayoutLine(line);
    }

    @Override
    public void buildPrivateLine(String name, Rect rect) {
        if(this.privateLines == null)
            this.privateLines = new ArrayList<>();
        CollageConfig config = CollageConfig.getSingleton();
        rect.left = (int) config.layout2screen(rect.left);
        rect.right = (int) config.layout2screen(rect.right);
        rect.top  = (int) config.layout2screen(rect.top);
        rect.bottom  = (int) config.layout2screen(rect.bottom);
        // Private lines get no public flag or border limits. They are stored here as templates
        // that buildLayout and getLineHandlers clone.
        LayoutLine line = new LayoutLine(name,rect.left,rect.top,rect.right,rect.bottom);
        this.privateLines.add(line);
        this.layoutPuzzle.addLayoutLine(line);
    }

    @Override
    public void buildVerticalBinding(String name, List<String> left, List<String> right) {
        // Each name in left and right is matched against image layouts, horizontal controls and
        // vertical controls, in that order, and every match is added. Names with no match,
        // including sticker names, are ignored, so the targets must already be built.
        for(LayoutBase layout: this.layoutPuzzle.getVerControls()){
            if(layout.getName().equals(name)){
                for(String str:left){
                    for(LayoutBase imageLayout : this.layoutPuzzle.getImageLayouts()){
                        if(imageLayout.getName().equals(str)){
                            layout.addLeftLayout(imageLayout);
                        }
                    }
                    for(LayoutBase controlLayout : this.layoutPuzzle.getHorControls()){
                        if(controlLayout.getName().equals(str)){
                            layout.addLeftLayout(controlLayout);
                        }
                    }
                    for(LayoutBase controlLayout : this.layoutPuzzle.getVerControls()){
                        if(controlLayout.getName().equals(str)){
                            layout.addLeftLayout(controlLayout);
                        }
                    }
                }
                for(String str:right){
                    for(LayoutBase imageLayout : this.layoutPuzzle.getImageLayouts()){
                        if(imageLayout.getName().equals(str)){
                            layout.addRightLayout(imageLayout);
                        }
                    }
                    for(LayoutBase controlLayout : this.layoutPuzzle.getHorControls()){
                        if(controlLayout.getName().equals(str)){
                            layout.addRightLayout(controlLayout);
                        }
                    }
                    for(LayoutBase controlLayout : this.layoutPuzzle.getVerControls()){
                        if(controlLayout.getName().equals(str)){
                            layout.addRightLayout(controlLayout);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void buildHorizontalBinding(String name, List<String> top, List<String> bottom) {
        // Mirrors buildVerticalBinding for a horizontal control, using top and bottom lists and
        // searching vertical controls before horizontal ones.
        for(LayoutBase layout: this.layoutPuzzle.getHorControls()){
            if(layout.getName().equals(name)){
                for(String str:top){
                    for(LayoutBase imageLayout : this.layoutPuzzle.getImageLayouts()){
                        if(imageLayout.getName().equals(str)){
                            layout.addTopLayout(imageLayout);
                        }
                    }
                    for(LayoutBase controlLayout : this.layoutPuzzle.getVerControls()){
                        if(controlLayout.getName().equals(str)){
                            layout.addTopLayout(controlLayout);
                        }
                    }
                    for(LayoutBase controlLayout : this.layoutPuzzle.getHorControls()){
                        if(controlLayout.getName().equals(str)){
                            layout.addTopLayout(controlLayout);
                        }
                    }
                }
                for(String str:bottom){
                    for(LayoutBase imageLayout : this.layoutPuzzle.getImageLayouts()){
                        if(imageLayout.getName().equals(str)){
                            layout.addBottomLayout(imageLayout);
                        }
                    }
                    for(LayoutBase controlLayout : this.layoutPuzzle.getVerControls()){
                        if(controlLayout.getName().equals(str)){
                            layout.addBottomLayout(controlLayout);
                        }
                    }
                    for(LayoutBase controlLayout : this.layoutPuzzle.getHorControls()){
                        if(controlLayout.getName().equals(str)){
                            layout.addBottomLayout(controlLayout);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void buildStickerImageLayout(String name, Rect rect, String filepath) {
        CollageConfig config = CollageConfig.getSingleton();
        rect.left = (int) config.layout2screen(rect.left);
        rect.right = (int) config.layout2screen(rect.right);
        rect.top  = (int) config.layout2screen(rect.top);
        rect.bottom  = (int) config.layout2screen(rect.bottom);
        StickerImageLayout layout = new StickerImageLayout(this.context);
        layout.setName(name);
        layout.setImagePathFile(filepath);
        layout.setLocationRect(new RectF(rect));
        // Stickers go into their own list and are not searched by either binding method.
        this.layoutPuzzle.addStickerLayout(layout);
    }

    public LayoutPuzzle getResult(){
        // The minimum image side is applied only when the result is fetched, so this is called
        // after all buildLayout calls.
        this.layoutPuzzle.setMinRelativelySize(this.minRelativelySize);
        return this.layoutPuzzle;
    }
    /**
     * Key in each mask JSON object that names the SVG asset file.
     */
    private static final String PATHMASKPATH = "PathMaskPath";

    private void parsePathData(ImageExtras extras,ShapePathImageLayout pathLayout,Rect rect){
        try {
            // PathMaskData is a JSON array with one object per shape. Each object becomes a
            // ShapeMaskHolder, added to the layout in array order.
            JSONArray jsonArray = new JSONArray(extras.getPathMaskData());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                Path path = null;
                String pathdata = null;
                try {
                    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder builder = dbFactory.newDocumentBuilder();
                    // Only the d attribute of the first path element in the asset's SVG document
                    // is read.
                    Document doc = builder.parse(this.context.getAssets().open(json.getString(PATHMASKPATH)));
                    Element docElement = doc.getDocumentElement();
                    Node pathNode = docElement.getElementsByTagName("path").item(0);
                    pathdata = pathNode.getAttributes().getNamedItem("d").getNodeValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    path = (new SvgPathParser()).parsePath(pathdata);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // scale factor from layout units to screen pixels
                float scale = CollageConfig.getSingleton().layout2screen(1000)/1000.0f;
                // The holder gets the path together with the per-unit factor. For example, if 1000
                // layout units map to 1500 pixels, that factor is 1.5.
                ShapeMaskHolder pathMaskHolder = new ShapeMaskHolder();
                pathMaskHolder.iniPathRecord(path, scale);

                // An unrecognised gravity string leaves NO_GRAVITY, the same result as no_gravity.
                if(!json.isNull("PathMaskGravity")){
                    String shape_gravity = json.getString("PathMaskGravity");
                    int gravity = Gravity.NO_GRAVITY;
                    if("bottom".equals(shape_gravity)){
                        gravity = Gravity.BOTTOM;
                    }else if("top".equals(shape_gravity)){
                        gravity = Gravity.TOP;
                    }else if("right".equals(shape_gravity)){
                        gravity = Gravity.RIGHT;
                    }else if("left".equals(shape_gravity)){
                        gravity = Gravity.LEFT;
                    }else if("center".equals(shape_gravity)){
                        gravity = Gravity.CENTER;
                    }else if("no_gravity".equals(shape_gravity)){
                        gravity = Gravity.NO_GRAVITY;
                    }
                    // Gravity is set only when the key is present; otherwise the holder keeps its
                    // own default.
                    pathMaskHolder.setShapeGravity(gravity);
                }
                pathLayout.addMaskHolder(pathMaskHolder);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Builds one ChangeLineHandler per entry of the change-lines array, and a null array gives an
     * empty list. JSON and number-format errors propagate to buildLayout, which then skips all of
     * the line setup.
     */
    private List<ChangeLineHandler> getLineHandlers(LinePathImageLayout layout,ImageExtras extras) throws JSONException {
        JSONArray array = extras.getChangeLinesJSON();
        List<ChangeLineHandler> handlerList = new ArrayList<>();
        if(array != null){
            CollageConfig config = CollageConfig.getSingleton();
            for(int i=0;i<array.length();i++){
                ChangeLineHandler handler = new ChangeLineHandler();
                handler.setLayout(layout);
                JSONObject json = array.getJSONObject(i);
                String str = json.getString("name");
                // The name must match an existing public line, and the handler receives that
                // shared instance as its move line.
                handler.setMoveLine(this.publicLines.get(this.publicLines.indexOf(new LayoutLine(str,0.0f,0.0f,0.0f,0.0f))));
                if(!json.isNull("limit")){
                    // The limit is read as a string, parsed as an integer and converted to screen
                    // pixels.
                    int limit = Integer.valueOf(json.getString("limit"));
                    handler.setThreshold((int)config.layout2screen(limit));
                }
                // If both limit and limit_y are present, limit_y wins because it is applied
                // second, and the threshold is then flagged as measured on Y.
                if(!json.isNull("limit_y")){
                    int limit_y = Integer.valueOf(json.getString("limit_y"));
                    handler.setThreshold((int) config.layout2screen(limit_y));
                    handler.setThresholdFromY(true);
                }
                if(!json.isNull("greater_than")){
                    String greater_than = json.getString("greater_than");
                    // Only "add" and "del" are recognised here and in the two blocks below; any
                    // other value leaves the handler's setting untouched.
                    if("add".equals(greater_than)){
                        handler.setGreaterThan(ChangeLineHandler.ChangeMode.ADD);
                    }else if("del".equals(greater_than)){
                        handler.setGreaterThan(ChangeLineHandler.ChangeMode.DEL);
                    }
                }
                if(!json.isNull("less_than")){
                    String less_than = json.getString("less_than");
                    if("add".equals(less_than)){
                        handler.setLessThan(ChangeLineHandler.ChangeMode.ADD);
                    }else if("del".equals(less_than)){
                        handler.setLessThan(ChangeLineHandler.ChangeMode.DEL);
                    }
                }
                if(!json.isNull("padding_change")){
                    String padding_change = json.getString("padding_change");
                    if("add".equals(padding_change)){
                        handler.setPaddingMode(ChangeLineHandler.ChangeMode.ADD);
                    }else if("del".equals(padding_change)){
                        handler.setPaddingMode(ChangeLineHandler.ChangeMode.DEL);
                    }
                }
                // Each add_lines entry pairs a private line, cloned as dest, with the line it
                // follows, which is named by previous.
                if(!json.isNull("add_lines")){
                    JSONArray add_lines_array = json.getJSONArray("add_lines");
                    List<LayoutLine> addlineList = new ArrayList<>();
                    for(int j=0;j<add_lines_array.length();j++){
                        JSONObject add_lines_json = add_lines_array.getJSONObject(j);
                        LayoutLine dest = null;
                        try {
                            dest = this.privateLines.get(
                                    this.privateLines.indexOf(new LayoutLine(add_lines_json.getString("name"),
                                            0.0f,0.0f,0.0f,0.0f))).clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        try {
                            LayoutLine src = new LayoutLine(add_lines_json.getString("previous"),
                                    0.0f,0.0f,0.0f,0.0f);
                            // The previous line is taken as the shared instance from the public
                            // list or cloned from the private list. If it is in neither list, the
                            // entry is skipped.
                            int index = this.publicLines.indexOf(src);
                            if(index != -1){
                                src = this.publicLines.get(index);
                            }else{
                                index = this.privateLines.indexOf(src);
                                if(index != -1){
                                    try {
                                        src = this.privateLines.get(index).clone();
                                    } catch (CloneNotSupportedException e) {
                                        e.printStackTrace();
                                        // A failed clone leaves the previous line null, and dest
                                        // is still added.
                                        src = null;
                                    }
                                }else{
                                    continue;
                                }
                            }
                            dest.setPreviousLine(src);
                            addlineList.add(dest);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    handler.setChangeLine(addlineList);
                }
                handlerList.add(handler);
            }
        }
        return handlerList;
    }
    /**
     * Each string is split at hyphens into a key and a value, so "a-b" maps a to b. Parts after
     * the second are ignored, a later duplicate key overwrites an earlier one, and a null array
     * gives an empty map.
     */
    private Map<String,String> getPaddingOrientationMap(ImageExtras extras){
        JSONArray array = extras.getPaddingOrientationJSON();
        Map<String,String> map = new HashMap<>();
        if(array != null){
            for(int i=0;i< array.length();i++){
                try {
                    String str = array.getString(i);
                    String[] str_list = str.split("-");
                    map.put(str_list[0],str_list[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
}
