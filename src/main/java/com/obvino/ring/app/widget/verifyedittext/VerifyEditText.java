/*
 * Builds a horizontal row of four one-digit boxes for a verification code. A text watcher on each
 * box moves focus forward and reports the joined code when all boxes are full. A key listener
 * handles delete on an empty box by going back. Callers can fill the boxes from a list, clear
 * them, or show the code in red with markError until clear puts the saved colours back.
 */
package com.obvino.ring.app.widget.verifyedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of one-character boxes for a verification code. Typing moves to the next box, delete on an
 * empty box goes back, and the listener hears the whole code once every box is filled.
 */
public class VerifyEditText extends LinearLayout {

    public interface InputCompleteListener {
        void onInputComplete(VerifyEditText editText, String content);
    }

    /**
     * Fixes the number of boxes and the length of the code that getContent returns when complete.
     */
    public static final int INPUT_COUNT = 4;

    /**
     * Index order is the order of the digits in the code.
     */
    public final EditText[] boxes = new EditText[INPUT_COUNT];
    public InputCompleteListener inputCompleteListener;

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < INPUT_COUNT; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            // Number input, so the keyboard offers digits.
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Each box holds at most one character.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Emptied boxes are ignored, so clearing neither moves focus nor reports a
                    // code.
                    if (s.length() == 0) {
                        return;
                    }
                    // The last box keeps focus after it is filled, since there is no box after it.
                    if (index < INPUT_COUNT - 1) {
                        boxes[index + 1].requestFocus();
                    }
                    // The listener fires every time a box gets text while all four are full;
                    // retyping the second digit of a complete code reports it again.
                    if (isComplete() && inputCompleteListener != null) {
                        inputCompleteListener.onInputComplete(VerifyEditText.this, getContent());
                    }
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                // Only a delete key-down in an empty box after the first goes back; it also
                // empties the box before it.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && boxes[index].length() == 0 && index > 0) {
                    boxes[index - 1].setText("");
                    boxes[index - 1].requestFocus();
                    // Returning true consumes the key, so the delete is not handled again.
                    return true;
                }
                return false;
            });
            boxes[i] = box;
            // Equal weights give the four boxes the same width.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    public String getContent() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            // The characters are joined in box order; an empty box adds nothing, so the result can
            // be shorter than four.
            sb.append(box.getText());
        }
        return sb.toString();
    }

    public boolean isComplete() {
        for (EditText box : boxes) {
            if (box.length() == 0) {
                return false;
            }
        }
        return true;
    }

    /** Fills the boxes in order from the pieces; the last piece completes the code. */
    public void setContent(List<String> content) {
        // Pieces beyond the fourth are ignored, and fewer pieces leave the later boxes as they
        // are. Each setText goes through the watcher, so focus moves forward and filling the
        // fourth box reports the code.
        for (int i = 0; i < INPUT_COUNT && i < content.size(); i++) {
            boxes[i].setText(content.get(i));
        }
    }

    /** Empties every box and puts the cursor back in the first. */
    public void clear() {
        for (int i = INPUT_COUNT - 1; i >= 0; i--) {
            // Emptying a box does not move focus, because the watcher returns on empty text.
            boxes[i].setText("");
            if (normalColors != null) {
                boxes[i].setTextColor(normalColors);
            }
        }
        // Focus is set after the loop so the cursor ends up in the first box.
        boxes[0].requestFocus();
    }

    /** Text colours before markError, put back by clear. */
    public android.content.res.ColorStateList normalColors;

    /** Shows the entered code in red, as rejected, until the boxes are cleared. */
    public void markError() {
        if (normalColors == null) {
            // Saved only on the first call, so a second markError never stores red as the normal
            // colour.
            normalColors = boxes[0].getTextColors();
        }
        for (EditText box : boxes) {
            box.setTextColor(android.graphics.Color.RED);
        }
    }

    public void reset() {
        // Same as clear.
        clear();
    }
}
