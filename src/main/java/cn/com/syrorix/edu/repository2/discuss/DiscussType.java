/*
 * The kinds of discussion, each named exactly as its text value. A nested converter stores the
 * kind in the database as that name and reads it back, so renaming a constant changes what is
 * stored. The declaration order is the grouping order, so reordering the constants reorders the
 * lists.
 */
package cn.com.syrorix.edu.repository2.discuss;

import android.content.Context;

import com.syrorix.edu.im.R;

import io.objectbox.converter.PropertyConverter;

/**
 * The kind of a discussion, named as the IM server sends it. Lists of discussions are grouped in
 * this order.
 */
public enum DiscussType {
    /** Everyone of the school. */
    all,
    /** The emergency group. */
    emergency,
    /** The teachers. */
    teacher,
    /** A discussion that users made themselves. */
    temporary;

    /** The label a list of discussions shows above the first one of the type. */
    public String getLabel(Context context) {
        // Any kind not listed here, which is only temporary, gets the temporary label.
        switch (this) {
            case all:
                return context.getString(R.string.discuss_type_all);
            case emergency:
                return context.getString(R.string.discuss_type_emergency);
            case teacher:
                return context.getString(R.string.discuss_type_teacher);
            default:
                return context.getString(R.string.discuss_type_temporary);
        }
    }

    /**
     * Stored as the name. A name this version does not know reads back as temporary, as
     * DiscussProfile.updateFrom reads an unknown type.
     */
    public static class Converter implements PropertyConverter<DiscussType, String> {

        @Override
        public String convertToDatabaseValue(DiscussType entityProperty) {
            // A null kind is stored as null.
            return entityProperty != null ? entityProperty.name() : null;
        }

        @Override
        public DiscussType convertToEntityProperty(String databaseValue) {
            // An empty column reads back as null, not as temporary.
            if (databaseValue == null) {
                return null;
            }
            try {
                // valueOf matches the name exactly, case included. For example, "teacher" reads as
                // teacher, but "Teacher" or any unknown value falls through to temporary.
                return valueOf(databaseValue);
            } catch (IllegalArgumentException e) {
                return temporary;
            }
        }
    }
}
