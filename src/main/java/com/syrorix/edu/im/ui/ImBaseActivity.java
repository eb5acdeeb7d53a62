package com.syrorix.edu.im.ui;

import com.syrorix.commontools.ui.BaseToolbarActivity;

/**
 * Base activity of the IM screens: a toolbar screen that binds its layout to a view model
 * through {@link #bindViewModel}.
 */
public class ImBaseActivity extends BaseToolbarActivity {
}
