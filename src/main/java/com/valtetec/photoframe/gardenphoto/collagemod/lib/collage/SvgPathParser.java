/*
 * Parses a path string into an android Path in one left-to-right scan. The read position and the
 * current point live in fields, so each command continues from where the last ended. parsePath
 * picks the command, readCommand reads its arguments through number and flag, and arcTo turns arcs
 * into cubics. Errors raise ParseException at the offset where reading stopped.
 */
package com.valtetec.photoframe.gardenphoto.collagemod.lib.collage;

import android.graphics.Path;

import java.text.ParseException;

/**
 * Turns SVG path data (the d attribute) into a Path. It reads the absolute commands that the
 * shipped shapes use: M H V A Z. Arcs become cubic curves.
 */
public class SvgPathParser {
    private String data;
    private int pos;
    /**
     * Current point, where the next H, V or A starts.
     */
    private float x;
    private float y;
    /**
     * Start of the current subpath, made the current point again by Z.
     */
    private float startX;
    private float startY;

    public Path parsePath(String data) throws ParseException {
        if (data == null) {
            throw new ParseException("no path data", 0);
        }
        this.data = data;
        // Reset so one parser can be reused for another string.
        pos = 0;
        x = y = startX = startY = 0;
        Path path = new Path();
        char command = 0;
        skipSeparators();
        while (pos < data.length()) {
            char c = data.charAt(pos);
            // A number with no letter before it repeats the last command, so "H10 20" draws two
            // horizontal lines. Z takes no numbers, so a number after it is an error.
            if (Character.isLetter(c)) {
                command = c;
                pos++;
            } else if (command == 0) {
                throw new ParseException("path data must start with a command", pos);
            } else if (command == 'Z') {
                throw new ParseException("number after closepath", pos);
            }
            readCommand(path, command);
            skipSeparators();
        }
        return path;
    }

    private void readCommand(Path path, char command) throws ParseException {
        switch (command) {
            case 'M':
                x = number();
                y = number();
                path.moveTo(x, y);
                startX = x;
                startY = y;
                break;
            case 'H':
                x = number();
                path.lineTo(x, y);
                break;
            case 'V':
                y = number();
                path.lineTo(x, y);
                break;
            case 'A': {
                float rx = number();
                float ry = number();
                float rotation = number();
                boolean largeArc = flag();
                boolean sweep = flag();
                float x2 = number();
                float y2 = number();
                arcTo(path, x, y, rx, ry, rotation, largeArc, sweep, x2, y2);
                x = x2;
                y = y2;
                break;
            }
            case 'Z':
                path.close();
                x = startX;
                y = startY;
                break;
            default:
                // pos - 1 is the command letter just read; lower-case letters and any letter other
                // than the five handled end here.
                throw new ParseException("unknown command " + command, pos - 1);
        }
    }

    private void skipSeparators() {
        while (pos < data.length()) {
            char c = data.charAt(pos);
            if (c == ',' || Character.isWhitespace(c)) {
                pos++;
            } else {
                break;
            }
        }
    }

    /** Reads one number such as -1.5 or .5; a sign or a second point starts the next number. */
    private float number() throws ParseException {
        skipSeparators();
        int start = pos;
        // "1-2" reads as 1 then -2, and "-1.5.5" as -1.5 then .5. An exponent is not read, and a
        // lone sign or point throws at its start.
        if (pos < data.length() && (data.charAt(pos) == '-' || data.charAt(pos) == '+')) {
            pos++;
        }
        boolean point = false;
        boolean digits = false;
        while (pos < data.length()) {
            char c = data.charAt(pos);
            if (Character.isDigit(c)) {
                digits = true;
                pos++;
            } else if (c == '.' && !point) {
                point = true;
                pos++;
            } else {
                break;
            }
        }
        if (!digits) {
            throw new ParseException("number expected", start);
        }
        return Float.parseFloat(data.substring(start, pos));
    }

    /**
     * Arc flags are single digits and may be written without separators ("a1 1 0 011 1").
     */
    private boolean flag() throws ParseException {
        skipSeparators();
        if (pos < data.length() && (data.charAt(pos) == '0' || data.charAt(pos) == '1')) {
            return data.charAt(pos++) == '1';
        }
        throw new ParseException("arc flag expected", pos);
    }

    /**
     * Draws the SVG elliptical arc as cubic curves of at most 90 degrees each, after finding its
     * centre and angles from the end points (SVG 1.1, appendix F.6.5).
     */
    private static void arcTo(Path path, float x1, float y1, float rx, float ry, float rotation,
                              boolean largeArc, boolean sweep, float x2, float y2) {
        // Equal end points draw nothing and a zero radius gives a straight line; the equality
        // check also keeps den below from being zero.
        if (x1 == x2 && y1 == y2) {
            return;
        }
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        if (rx == 0 || ry == 0) {
            path.lineTo(x2, y2);
            return;
        }
        double phi = Math.toRadians(rotation);
        double cos = Math.cos(phi);
        double sin = Math.sin(phi);
        // Half the chord, rotated into the ellipse's own axes as x1p and y1p.
        double dx = (x1 - x2) / 2.0;
        double dy = (y1 - y2) / 2.0;
        double x1p = cos * dx + sin * dy;
        double y1p = -sin * dx + cos * dy;
        double lambda = (x1p * x1p) / (rx * rx) + (y1p * y1p) / (ry * ry);
        // Radii too small to span the chord are grown just enough that the centre falls on its
        // middle; num is then about zero, and max(0, ...) absorbs negative rounding.
        if (lambda > 1) {
            rx *= Math.sqrt(lambda);
            ry *= Math.sqrt(lambda);
        }
        double num = rx * rx * ry * ry - rx * rx * y1p * y1p - ry * ry * x1p * x1p;
        double den = rx * rx * y1p * y1p + ry * ry * x1p * x1p;
        // The flags pick one of the two possible centres; the sign flips when largeArc equals
        // sweep.
        double coef = Math.sqrt(Math.max(0, num / den)) * (largeArc == sweep ? -1 : 1);
        double cxp = coef * rx * y1p / ry;
        double cyp = -coef * ry * x1p / rx;
        double cx = cos * cxp - sin * cyp + (x1 + x2) / 2.0;
        double cy = sin * cxp + cos * cyp + (y1 + y2) / 2.0;
        // theta is the start angle and delta the swept angle on the unit circle; delta is then
        // forced positive when sweep is true. Example: M0 0 A10 10 0 0 1 20 0 gives centre (10,
        // 0), theta pi and delta pi.
        double theta = angle(1, 0, (x1p - cxp) / rx, (y1p - cyp) / ry);
        double delta = angle((x1p - cxp) / rx, (y1p - cyp) / ry, (-x1p - cxp) / rx, (-y1p - cyp) / ry);
        if (!sweep && delta > 0) {
            delta -= 2 * Math.PI;
        } else if (sweep && delta < 0) {
            delta += 2 * Math.PI;
        }
        // For delta pi this gives 2 segments of pi/2 each.
        int segments = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2));
        double step = delta / segments;
        // Control point distance for a circular arc of this step, on the unit circle.
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        // Control points lie on the unit-circle tangents at a1 and a2, then are scaled by rx and
        // ry, rotated by phi and moved to the centre.
        for (int i = 0; i < segments; i++) {
            double a1 = theta + i * step;
            double a2 = a1 + step;
            double e1x = Math.cos(a1) - k * Math.sin(a1);
            double e1y = Math.sin(a1) + k * Math.cos(a1);
            double e2x = Math.cos(a2) + k * Math.sin(a2);
            double e2y = Math.sin(a2) - k * Math.cos(a2);
            double ex = Math.cos(a2);
            double ey = Math.sin(a2);
            path.cubicTo(
                    (float) (cx + rx * e1x * cos - ry * e1y * sin), (float) (cy + rx * e1x * sin + ry * e1y * cos),
                    (float) (cx + rx * e2x * cos - ry * e2y * sin), (float) (cy + rx * e2x * sin + ry * e2y * cos),
                    (float) (cx + rx * ex * cos - ry * ey * sin), (float) (cy + rx * ex * sin + ry * ey * cos));
        }
    }

    /**
     * Signed angle from u to v, taken from their cross and dot products, between -pi and pi.
     */
    private static double angle(double ux, double uy, double vx, double vy) {
        return Math.atan2(ux * vy - uy * vx, ux * vx + uy * vy);
    }
}
