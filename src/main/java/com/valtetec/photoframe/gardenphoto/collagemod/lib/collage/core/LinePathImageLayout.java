package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.core;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.CollageConfig;
import com.valtetec.photoframe.gardenphoto.collagemod.lib.collage.PathMaskDrawExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A cell whose outline is the polygon closed by its lines, in order: corner i is where line i
 * meets line i+1, and the last line meets the first. Moving a shared line (a tilt divider) reshapes
 * every cell that uses it.
 * <p>
 * The padding moves each edge inwards. A padding orientation entry (line name to left, right, top
 * or bottom) says which side of that line the edge moves to instead. Rounded corners are quadratic
 * curves through each corner.
 */
public class LinePathImageLayout extends ImageLayout {
    private List<LayoutLine> lineList = new ArrayList<>();
    private List<ChangeLineHandler> handlers = new ArrayList<>();
    private Map<String, String> paddingOrientation = new HashMap<>();
    /**
     * Local to the shown rect, and kept as one object that each rebuild refills, so the mask
     * executor drawing it always sees the current outline.
     */
    private final Path path = new Path();
    private final List<PointF> vertexPointList = new ArrayList<>();
    private final List<PointF> bezierPointList = new ArrayList<>();
    private final RectF showRect = new RectF();
    private float layoutRound;
    private float scaleX = 1f;
    private float scaleY = 1f;

    public LinePathImageLayout(Context context) {
        super(context);
        setLayoutDraw(new PathMaskDrawExecutor(this, path));
    }

    public void setLineList(List<LayoutLine> lineList) {
        this.lineList = new ArrayList<>(lineList);
        rebuild(false);
    }

    /**
     * The handlers apply at once, so the first outline already has the edges they call for.
     */
    public void setHandlers(List<ChangeLineHandler> handlers) {
        this.handlers = handlers;
        changeLineData();
        rebuild(false);
    }

    public void setPaddingOrientation(Map<String, String> paddingOrientation) {
        this.paddingOrientation = paddingOrientation;
    }

    /**
     * The edges in use now, after the handlers.
     */
    public List<LayoutLine> getLineList() {
        return lineList;
    }

    public Path getPath() {
        return path;
    }

    /**
     * The padded corners, in the collage view's pixels.
     */
    public List<PointF> getVertexPointList() {
        return vertexPointList;
    }

    /**
     * With rounding, three points per corner: where the curve leaves the straight edge, the corner
     * itself as control point, and where the curve ends. Collage view pixels.
     */
    public List<PointF> getBezierPointList() {
        return bezierPointList;
    }

    public void setLayoutRound(float layoutRound) {
        this.layoutRound = layoutRound;
        rebuild(false);
    }

    public float getLayoutRound() {
        return layoutRound;
    }

    /**
     * Lets the handlers add or drop edges for where their lines now are.
     */
    public void changeLineData() {
        for (ChangeLineHandler handler : handlers) {
            handler.changeLine(lineList);
        }
    }

    /**
     * Rebuilds the outline and records the corners on the lines, for the tilt dividers.
     */
    public void buildPath() {
        rebuild(true);
    }

    public void scalingToX(float toSizeX) {
        scaleX *= toSizeX;
        rebuild(false);
    }

    public void scalingToY(float toSizeY) {
        scaleY *= toSizeY;
        rebuild(false);
    }

    /**
     * The outline decides the rect; a rect set from outside only stands until the lines are
     * known.
     */
    @Override
    public void setLocationRect(RectF r) {
        locationRect.set(r);
        if (!rebuild(false)) {
            updateLocation();
        }
    }

    @Override
    public void setPaddingLayout(float padding) {
        paddingLayout = CollageConfig.getSingleton().layout2screen(padding);
        if (!rebuild(false)) {
            updateLocation();
        }
    }

    @Override
    public void getShowLocationRect(RectF r) {
        if (vertexPointList.isEmpty()) {
            super.getShowLocationRect(r);
        } else {
            r.set(showRect);
        }
    }

    @Override
    public boolean contains(float x, float y) {
        if (vertexPointList.isEmpty()) {
            return super.contains(x, y);
        }
        boolean inside = false;
        int n = vertexPointList.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            PointF a = vertexPointList.get(i);
            PointF b = vertexPointList.get(j);
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * Returns false, leaving everything as it was, when the lines do not close a polygon.
     */
    private boolean rebuild(boolean recordCrossover) {
        int n = lineList.size();
        if (n < 3) {
            return false;
        }
        PointF[][] lines = new PointF[n][];
        for (int i = 0; i < n; i++) {
            LayoutLine line = lineList.get(i);
            line.setScale(scaleX, scaleY);
            lines[i] = new PointF[]{line.getStartPoint(), line.getEndPoint()};
        }
        PointF[] corners = new PointF[n];
        for (int i = 0; i < n; i++) {
            corners[i] = intersect(lines[i], lines[(i + 1) % n]);
            if (corners[i] == null) {
                return false;
            }
        }
        if (recordCrossover) {
            for (int i = 0; i < n; i++) {
                lineList.get(i).addCrossoverPoint(corners[i]);
                lineList.get((i + 1) % n).addCrossoverPoint(corners[i]);
            }
        }
        RectF bounds = boundsOf(corners);

        // Edge i lies on line i, between corner i-1 and corner i; it is moved by the padding
        // towards the inside of the polygon unless an orientation says otherwise.
        float cx = 0;
        float cy = 0;
        for (PointF corner : corners) {
            cx += corner.x / n;
            cy += corner.y / n;
        }
        PointF[][] padded = new PointF[n][];
        for (int i = 0; i < n; i++) {
            padded[i] = isPadded(lineList.get(i))
                    ? offsetLine(lines[i], lineList.get(i).getName(), cx, cy) : lines[i];
        }
        PointF[] vertices = new PointF[n];
        for (int i = 0; i < n; i++) {
            vertices[i] = intersect(padded[i], padded[(i + 1) % n]);
            if (vertices[i] == null) {
                vertices[i] = corners[i];
            }
        }

        locationRect.set(bounds);
        showRect.set(boundsOf(vertices));
        vertexPointList.clear();
        for (PointF vertex : vertices) {
            vertexPointList.add(vertex);
        }
        buildOutline(vertices);
        updateLocation();
        invalidate();
        return true;
    }

    private void buildOutline(PointF[] vertices) {
        int n = vertices.length;
        float radius = 0;
        if (layoutRound != 0 && getLayoutPuzzle() != null) {
            radius = CollageConfig.getSingleton().layout2screen(
                    getLayoutPuzzle().getMinRelativelySize() * layoutRound);
        }
        bezierPointList.clear();
        path.reset();
        float ox = showRect.left;
        float oy = showRect.top;
        if (radius <= 0) {
            for (int i = 0; i < n; i++) {
                if (i == 0) {
                    path.moveTo(vertices[i].x - ox, vertices[i].y - oy);
                } else {
                    path.lineTo(vertices[i].x - ox, vertices[i].y - oy);
                }
            }
            path.close();
            return;
        }
        for (int i = 0; i < n; i++) {
            PointF prev = vertices[(i + n - 1) % n];
            PointF corner = vertices[i];
            PointF next = vertices[(i + 1) % n];
            // The curve may take at most half of each edge, so neighbouring curves never cross.
            float r = Math.min(radius, Math.min(distance(prev, corner), distance(corner, next)) / 2f);
            PointF in = towards(corner, prev, r);
            PointF out = towards(corner, next, r);
            bezierPointList.add(in);
            bezierPointList.add(new PointF(corner.x, corner.y));
            bezierPointList.add(out);
            if (i == 0) {
                path.moveTo(in.x - ox, in.y - oy);
            } else {
                path.lineTo(in.x - ox, in.y - oy);
            }
            path.quadTo(corner.x - ox, corner.y - oy, out.x - ox, out.y - oy);
        }
        path.close();
    }

    private PointF[] offsetLine(PointF[] line, String name, float cx, float cy) {
        float dx = line[1].x - line[0].x;
        float dy = line[1].y - line[0].y;
        float length = (float) Math.hypot(dx, dy);
        if (length == 0 || paddingLayout == 0) {
            return line;
        }
        float nx = -dy / length;
        float ny = dx / length;
        String side = paddingOrientation == null ? null : paddingOrientation.get(name);
        boolean flip;
        if ("left".equals(side)) {
            flip = nx > 0;
        } else if ("right".equals(side)) {
            flip = nx < 0;
        } else if ("top".equals(side)) {
            flip = ny > 0;
        } else if ("bottom".equals(side)) {
            flip = ny < 0;
        } else {
            flip = (cx - line[0].x) * nx + (cy - line[0].y) * ny < 0;
        }
        if (flip) {
            nx = -nx;
            ny = -ny;
        }
        float ox = nx * paddingLayout;
        float oy = ny * paddingLayout;
        return new PointF[]{new PointF(line[0].x + ox, line[0].y + oy),
                new PointF(line[1].x + ox, line[1].y + oy)};
    }

    private boolean isPadded(LayoutLine line) {
        for (ChangeLineHandler handler : handlers) {
            if (!handler.isPadded(line)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Where the two infinite lines meet, or null when they are parallel.
     */
    private static PointF intersect(PointF[] a, PointF[] b) {
        float d1x = a[1].x - a[0].x;
        float d1y = a[1].y - a[0].y;
        float d2x = b[1].x - b[0].x;
        float d2y = b[1].y - b[0].y;
        float cross = d1x * d2y - d1y * d2x;
        if (Math.abs(cross) < 1e-6f) {
            return null;
        }
        float t = ((b[0].x - a[0].x) * d2y - (b[0].y - a[0].y) * d2x) / cross;
        return new PointF(a[0].x + t * d1x, a[0].y + t * d1y);
    }

    private static RectF boundsOf(PointF[] points) {
        RectF r = new RectF(points[0].x, points[0].y, points[0].x, points[0].y);
        for (PointF p : points) {
            r.union(p.x, p.y);
        }
        return r;
    }

    private static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    private static PointF towards(PointF from, PointF to, float length) {
        float d = distance(from, to);
        if (d == 0) {
            return new PointF(from.x, from.y);
        }
        return new PointF(from.x + (to.x - from.x) * length / d, from.y + (to.y - from.y) * length / d);
    }
}
