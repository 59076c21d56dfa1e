/*
 * Lays out three equal-width TextViews in a row: a minus label, the number and a plus label. The
 * two outer labels call change with the current value minus or plus one. change is the only method
 * that updates the number, checks it against the allowed range and notifies the listener.
 * Attributes are read once, in the constructor.
 */
package com.valtetec.photoframe.gardenphoto.cepheuen.elegantnumberbutton.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetec.photoframe.gardenphoto.R;

/**
 * A "− n +" stepper: the side buttons move the number by one between initialNumber and
 * finalNumber (both from the layout, 1 and 10 by default).
 */
public class ElegantNumberButton extends LinearLayout {
    /**
     * The middle label. After construction, only change() writes to it.
     */
    private final TextView number;
    private int initialNumber;
    private int finalNumber;
    /**
     * Starts at initialNumber. Only values from initialNumber to finalNumber inclusive are
     * accepted through change().
     */
    private int value;
    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChange(ElegantNumberButton view, int oldValue, int newValue);
    }

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        // The two-argument constructor used by XML inflation, with no default style attribute.
        this(context, attrs, 0);
    }

    public ElegantNumberButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The TypedArray is recycled further down, once every attribute has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ElegantNumberButton, defStyleAttr, 0);
        initialNumber = a.getInt(R.styleable.ElegantNumberButton_initialNumber, 1);
        finalNumber = a.getInt(R.styleable.ElegantNumberButton_finalNumber, 10);
        int textColor = a.getColor(R.styleable.ElegantNumberButton_textColor, Color.WHITE);
        // The 14sp default is converted to pixels here, and side() applies sizes with
        // COMPLEX_UNIT_PX, so the scale is applied only once. At a scaled density of 2, for
        // example, this gives 28px.
        float textSize = a.getDimension(R.styleable.ElegantNumberButton_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        Drawable background = a.getDrawable(R.styleable.ElegantNumberButton_backgroundDrawable);
        // A background drawable takes precedence over a background color. With neither attribute
        // set, the view's own background is left as it is.
        if (background != null) {
            setBackground(background);
        } else if (a.hasValue(R.styleable.ElegantNumberButton_backGroundColor)) {
            setBackgroundColor(a.getColor(R.styleable.ElegantNumberButton_backGroundColor, Color.TRANSPARENT));
        }
        a.recycle();

        // U+2212 is the typographic minus sign, not an ASCII hyphen.
        TextView minus = side("\u2212", textColor, textSize);
        number = side("", textColor, textSize);
        TextView plus = side("+", textColor, textSize);
        // The lambdas read value at the moment of the click, so each tap steps from the number
        // currently shown.
        minus.setOnClickListener(v -> change(value - 1));
        plus.setOnClickListener(v -> change(value + 1));
        // Zero width with weight 1 splits the row into three equal parts.
        addView(minus, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(number, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(plus, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        // The starting value is assigned directly rather than through change, so the listener is
        // not called during construction.
        value = initialNumber;
        number.setText(String.valueOf(value));
    }

    private TextView side(String text, int color, float sizePx) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void change(int newValue) {
        // Values out of range and repeats of the current value are dropped without a callback.
        // With the range 1 to 10 and 10 shown, plus asks for 11 and nothing happens.
        if (newValue < initialNumber || newValue > finalNumber || newValue == value) {
            return;
        }
        int old = value;
        value = newValue;
        number.setText(String.valueOf(value));
        if (listener != null) {
            listener.onValueChange(this, old, newValue);
        }
    }

    public void setNumber(String number) {
        // Integer.parseInt throws NumberFormatException on text that is not a number. A parsed
        // value goes through the same range check as a click and fires the listener in the same
        // way.
        change(Integer.parseInt(number));
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        // Passing null is allowed, because change() checks the listener before calling it.
        this.listener = listener;
    }
}
