/*
 * Wraps a user profile for a contact list grouped by initial letter. The letter is worked out
 * once, in the constructor, from the display name; firstOfLetter is set from outside and decides
 * whether the letter header shows. The getters and onItemClick are what a row layout binds to, and
 * a tap opens UserInfoActivity for the profile's id.
 */
package unnamed;

import android.icu.text.AlphabeticIndex;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.ui.UserInfoActivity;

import java.util.Locale;

/**
 * One contact of a letter-indexed list: the user, the index letter of the shown name (A-Z, or #),
 * and whether the row opens the group of its letter. A tap opens the user's profile.
 */
public class LetterItem {
    public final UserProfile profile;
    public final String letter;
    public boolean firstOfLetter;

    public LetterItem(UserProfile profile) {
        this.profile = profile;
        // Computed once, so a later change of the profile's name does not move the item to another
        // letter.
        this.letter = letterOf(profile.getDisplayName());
    }

    /**
     * The index letter of a name: for Chinese the initial of its pinyin, as the system's
     * alphabetic index for Chinese sorts it (from Android 7); other names by their first letter.
     */
    public static String letterOf(String name) {
        if (TextUtils.isEmpty(name)) {
            // Null or empty names group under #.
            return "#";
        }
        String label = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The Chinese-locale index puts Chinese names under their pinyin initial and Latin
            // names under their own first letter.
            AlphabeticIndex.ImmutableIndex<Object> index = new AlphabeticIndex<>(Locale.CHINA).buildImmutableIndex();
            label = index.getBucket(index.getBucketIndex(name)).getLabel();
        } else {
            // Before Android 7 only the first character is used: "bob" gives "B", while a Chinese
            // name gives a character outside A-Z and so ends up as "#".
            label = name.substring(0, 1).toUpperCase(Locale.ROOT);
        }
        // Any label that is not one capital A-Z, such as the index's overflow or underflow bucket,
        // becomes "#".
        return label.length() == 1 && label.charAt(0) >= 'A' && label.charAt(0) <= 'Z' ? label : "#";
    }

    public String getLetter() {
        return letter;
    }

    public String getName() {
        return profile.getDisplayName();
    }

    public String getAvatar() {
        return profile.getPhotoUrl();
    }

    public int getLetterVisibility() {
        return firstOfLetter ? View.VISIBLE : View.GONE;
    }

    public void onItemClick(View view) {
        UserInfoActivity.start(view.getContext(), profile.getId(), null);
    }
}
