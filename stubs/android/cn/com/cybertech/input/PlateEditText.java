/*
 * Stand-in for PlateEditText of the cn.com.cybertech input library, which no package registry
 * serves. Only what the app uses is here: an EditText for a licence plate number.
 */
package cn.com.cybertech.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText for a licence plate number: letters are turned to capitals and the text is kept to
 * the 8 characters of the longest plate.
 */
public class PlateEditText extends AppCompatEditText {
    public static final int MAX_LENGTH = 8;

    public PlateEditText(Context context) {
        this(context, null);
    }

    public PlateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(MAX_LENGTH)});
    }
}
