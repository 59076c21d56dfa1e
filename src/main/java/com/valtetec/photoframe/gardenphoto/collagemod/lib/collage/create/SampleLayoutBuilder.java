/*
 * Maps template layout units into a square of size pixels. setPuzzleExtras works out one scale and
 * two centring offsets from the template's aspect ratio, and x and y apply them to every rect and
 * line. Lines are gathered as they arrive, so later line-path cells can pick theirs by name. Each
 * cell gets the layout class and draw executor its ImageExtras call for, and getResult stores the
 * shortest cell side on the puzzle before returning it. setPuzzleExtras must come first: rects
 * mapped before it would use scale 1 and no offset.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.create;

import android.app.Application;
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
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.LayoutLine;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.LinePathImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ShapeMaskHolder;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core.ShapePathImageLayout;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.sysutillib.ScreenInfoUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a template's thumbnail: the cells only, with their shapes, fitted and centred in a square
 * of the given size in dp. Thumbnails are not adjusted, so dividers, bindings and decorations are
 * left out. It needs no CollageConfig, since thumbnails are built before the collage is.
 */
public class SampleLayoutBuilder implements LayoutBuilder {
    /**
     * Captures the d attribute of a path tag, with spaces allowed around the equals sign; only
     * double-quoted values match.
     */
    private static final Pattern PATH_DATA = Pattern.compile("<path[^>]*\\sd\\s*=\\s*\"([^\"]*)\"");

    private final Context context;
    private final float size;
    private final LayoutPuzzle layoutPuzzle = new LayoutPuzzle();
    private final List<LayoutLine> lines = new ArrayList<>();
    /**
     * Starts at the full layout size, and buildLayout lowers it to the shortest cell side it sees;
     * with no cells, getResult reports it unchanged.
     */
    private float minRelativelySize = CollageConfig.LayoutSize;
    private float scale = 1f;
    private float offsetX;
    private float offsetY;

    public SampleLayoutBuilder(Application application, int size) {
        this.context = application;
        // The size is turned from dp into pixels once here, so scale maps layout units straight to
        // pixels.
        this.size = ScreenInfoUtil.dip2px(application, size);
    }

    @Override
    public void setPuzzleExtras(PuzzleExtras puzzleExtras) {
        layoutPuzzle.setPuzzleExtras(puzzleExtras);
        // The width is the layout height times the template's width-to-height ratio. Example: size
        // 300 px, height H and ratio 0.5 give width H/2 and scale 300/H, so the taller side fills
        // the square; offsetX = (300 - 150) / 2 = 75 and offsetY = 0.
        float width = CollageConfig.LayoutSize * puzzleExtras.getScaleWH();
        float height = CollageConfig.LayoutSize;
        scale = size / Math.max(width, height);
        offsetX = (size - width * scale) / 2f;
        offsetY = (size - height * scale) / 2f;
    }

    @Override
    public void buildLayout(String name, Rect rect, ImageExtras extras) {
        // Kept in template layout units, before mapping, since corner radii are later taken as a
        // share of it.
        minRelativelySize = Math.min(minRelativelySize, Math.min(rect.width(), rect.height()));
        ImageLayout layout;
        // Only the type "shape" gives a shape mask; any other type with the mask flag set gives a
        // line-path cell.
        if (extras.isPathMaskFlag() && "shape".equals(extras.getPathMaskType())) {
            ShapePathImageLayout shapeLayout = new ShapePathImageLayout(context);
            addShapes(shapeLayout, extras);
            layout = shapeLayout;
        } else if (extras.isPathMaskFlag()) {
            LinePathImageLayout lineLayout = new LinePathImageLayout(context);
            List<LayoutLine> used = new ArrayList<>();
            // The order string is split on commas with no trimming. Each name is looked up with a
            // probe LayoutLine at zero coordinates, and names not found (index -1) are dropped, so
            // the cell keeps the given order minus unknown names.
            for (String lineName : extras.getLineOrder().split(",")) {
                int index = lines.indexOf(new LayoutLine(lineName, 0, 0, 0, 0));
                if (index != -1) {
                    used.add(lines.get(index));
                }
            }
            lineLayout.setLineList(used);
            layout = lineLayout;
        } else {
            layout = new ImageLayout(context);
        }
        // When a cell is both circular and masked, the mask executor replaces the circular one,
        // because it is set second.
        if (extras.isCircular()) {
            layout.setLayoutDraw(new CircularDrawExecutor(layout));
        }
        if (extras.isMaskLayout()) {
            layout.setLayoutDraw(new MaskDrawExecutor(layout, extras.getMaskPath()));
        }
        layout.setName(name);
        layout.setLayoutPuzzle(layoutPuzzle);
        layout.setImageExtras(extras);
        layout.setLocationRect(new RectF(x(rect.left), y(rect.top), x(rect.right), y(rect.bottom)));
        layoutPuzzle.addImageLayout(layout);
    }

    /**
     * The axis and border range are dropped, because thumbnail lines cannot be dragged.
     */
    @Override
    public void buildPublicLine(String name, Rect rect, boolean isVertical, float minBorder, float maxBorder) {
        buildPrivateLine(name, rect);
    }

    /**
     * Thumbnail lines never move, so cells share them whether public or private.
     */
    @Override
    public void buildPrivateLine(String name, Rect rect) {
        lines.add(new LayoutLine(name, x(rect.left), y(rect.top), x(rect.right), y(rect.bottom)));
    }

    @Override
    public void buildHorizontalControl(String name, Rect rect) {
    }

    @Override
    public void buildVerticalControl(String name, Rect rect) {
    }

    @Override
    public void buildTiltControl(String name, Rect rect, String line) {
    }

    @Override
    public void buildVerticalBinding(String name, List<String> left, List<String> right) {
    }

    @Override
    public void buildHorizontalBinding(String name, List<String> top, List<String> bottom) {
    }

    @Override
    public void buildStickerImageLayout(String name, Rect rect, String filepath) {
    }

    /**
     * The size is set here, not in buildLayout, so it covers every cell; call this only after
     * building is done.
     */
    public LayoutPuzzle getResult() {
        layoutPuzzle.setMinRelativelySize(minRelativelySize);
        return layoutPuzzle;
    }

    private float x(float layoutX) {
        return offsetX + layoutX * scale;
    }

    private float y(float layoutY) {
        return offsetY + layoutY * scale;
    }

    /**
     * Reads the first path of each shape's SVG asset; a shape that cannot be read is left out.
     */
    private void addShapes(ShapePathImageLayout layout, ImageExtras extras) {
        try {
            JSONArray shapes = new JSONArray(extras.getPathMaskData());
            for (int i = 0; i < shapes.length(); i++) {
                JSONObject shape = shapes.getJSONObject(i);
                String svg;
                // The whole asset is read as one string, because the \A delimiter matches only at
                // the start of the input. An empty file gives "", which then fails the match and
                // is skipped.
                try (InputStream in = context.getAssets().open(shape.getString("PathMaskPath"));
                     Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                    svg = scanner.hasNext() ? scanner.next() : "";
                }
                Matcher matcher = PATH_DATA.matcher(svg);
                if (!matcher.find()) {
                    // A file with no matching path adds no holder for that shape, but the loop
                    // goes on to the next shape.
                    continue;
                }
                Path path = new SvgPathParser().parsePath(matcher.group(1));
                ShapeMaskHolder holder = new ShapeMaskHolder();
                // The path is scaled by the same factor as the cells but not offset, since
                // ShapeMaskHolder places it within the cell's shown rect.
                holder.iniPathRecord(path, scale);
                holder.setShapeGravity(gravity(shape.optString("PathMaskGravity", "no_gravity")));
                layout.addMaskHolder(holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any unknown name, including the default "no_gravity", gives 0, which leaves the shape at its
     * own coordinates.
     */
    private static int gravity(String name) {
        switch (name) {
            case "bottom":
                return Gravity.BOTTOM;
            case "top":
                return Gravity.TOP;
            case "right":
                return Gravity.RIGHT;
            case "left":
                return Gravity.LEFT;
            case "center":
                return Gravity.CENTER;
            default:
                return 0;
        }
    }
}
