/*
 * Drives a preference screen whose XML resource id arrives in the host activity's intent. Once the
 * view exists, it styles the dividers, loads the default SharedPreferences and wires any optional
 * entries it finds. These are a cache entry that clears caches on click, and, when the
 * message-remind switch is present, listeners that enable or disable the dependent groups. The
 * sound switch gates the ringtone entry, and that entry opens the system ringtone picker. The
 * picked URI is stored under the ringtone preference key and shown as the entry's summary.
 * getRingtoneUri reads it back and falls back to the default notification sound.
 */
package cn.com.syrorix.edu.parent.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import cn.com.syrorix.edu.parent.R;

import unnamed.App;
import unnamed.CacheClearTask;
import unnamed.ToastUtil;

public class SettingsPreferenceFragment extends PreferenceFragmentCompat {
    /**
     * Assigned in onViewCreated. onActivityResult and getRingtoneUri both read it, so they rely on
     * the view having been created.
     */
    public SharedPreferences preferences;
    /**
     * Set only when the message-remind switch exists. onActivityResult updates its summary after a
     * pick.
     */
    public PreferenceScreen ringtonePreference;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Callers must put the preference XML resource id into EXTRA_UID of the launching intent.
        setPreferencesFromResource(getActivity().getIntent().getIntExtra(Intent.EXTRA_UID, 0), rootKey);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorDivider)));
        // The divider height is given in pixels.
        setDividerHeight(2);
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // 缓存信息
        Preference prefCacheUsage = findPreference(getString(R.string.preference_cache_usage));
        if (prefCacheUsage != null) {
            // Clears the app cache, starts CacheClearTask and shows the success toast at once.
            // Returning true marks the click as handled.
            prefCacheUsage.setOnPreferenceClickListener(p -> {
                App.INSTANCE.clearCache();
                new CacheClearTask().execute();
                ToastUtil.show(App.INSTANCE.getApplication(), getString(R.string.clean_cache_success));
                return true;
            });
        }

        // 接收消息设置
        SwitchPreference prefReceiveMsg = findPreference(getString(R.string.preference_message_remind));
        if (prefReceiveMsg != null) {
            // Both groups are looked up by literal keys rather than string resources. The listener
            // below uses them without null checks, so they must be in any XML that has the remind
            // switch.
            PreferenceGroup detail = findPreference("preference_message_remind_detail");
            PreferenceGroup notify = findPreference("preference_message_remind_notify");
            // 用户选择接收消息之后，应该更新之后的设定项的可选状态
            prefReceiveMsg.setOnPreferenceChangeListener((p, newValue) -> {
                // Turning the switch off disables both groups and each of their direct children,
                // and turning it on re-enables them. Returning true lets the new value be saved.
                boolean enable = (boolean) newValue;
                detail.setEnabled(enable);
                notify.setEnabled(enable);
                for (int i = 0, size = detail.getPreferenceCount(); i < size; i++) {
                    detail.getPreference(i).setEnabled(enable);
                }
                for (int i = 0, size = notify.getPreferenceCount(); i < size; i++) {
                    notify.getPreference(i).setEnabled(enable);
                }
                return true;
            });

            // The sound switch and the ringtone entry are used without null checks, so they must
            // exist whenever the remind switch does. The sound switch toggles only the ringtone
            // entry.
            SwitchPreference prefSoundSwitch = findPreference(getString(R.string.preference_message_remind_audio));
            ringtonePreference = findPreference(getString(R.string.preference_message_remind_audio_name));
            prefSoundSwitch.setOnPreferenceChangeListener((p, newValue) -> {
                boolean enable = (boolean) newValue;
                ringtonePreference.setEnabled(enable);
                return true;
            });
            // 点击选择铃声
            ringtonePreference.setOnPreferenceClickListener(p -> {
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.settings_remind_audio_select));
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, getRingtoneUri());
                // Request code 0 is the one onActivityResult matches. The current URI is passed so
                // the picker preselects it.
                startActivityForResult(intent, 0);
                return true;
            });
            // 初始化当前铃声
            Ringtone ringtone = RingtoneManager.getRingtone(getContext(), getRingtoneUri());
            ringtonePreference.setSummary(ringtone.getTitle(getContext()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0 is handled. A cancelled picker leaves the stored
        // ringtone as it is.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Uri ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // A null picked URI also keeps the previous choice, so choosing silence does not clear
            // the stored value.
            if (ringtoneUri == null) {
                return;
            }
            // apply writes in the background, so the summary is updated from the picked URI
            // directly rather than from the stored value.
            preferences.edit().putString(getString(R.string.preference_message_remind_audio_name), ringtoneUri.toString()).apply();
            Ringtone ringtone = RingtoneManager.getRingtone(getContext(), ringtoneUri);
            ringtonePreference.setSummary(ringtone.getTitle(getContext()));
        }
    }

    /**
     * Parses the stored string, or, when nothing is stored yet, returns the default notification
     * URI. On first use, for example, the picker opens with the default sound selected.
     */
    public final Uri getRingtoneUri() {
        String uriattr = preferences.getString(getString(R.string.preference_message_remind_audio_name), null);
        return uriattr != null ? Uri.parse(uriattr) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }
}
