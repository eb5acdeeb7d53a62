/*
 * Constant ids for data-binding variables; the class cannot be instantiated.
 */
package unnamed;

import cn.com.syrorix.edu.parent.BR;

/**
 * Binding variable ids of the questionnaire screens: the "my questionnaires" list, its rows, the
 * creation input and the template list. The app's BR holds no such names, so they follow its
 * largest id; a row of my questionnaires is the app's myFormItemVM.
 */
public final class QuestionnaireBindingVars {
    public static final int itemListModel = 301;
    public static final int model = 302;
    public static final int templateListModel = 303;
    /**
     * Taken from BR itself, so it follows BR when the ids are regenerated, while 301 to 303 stay
     * fixed.
     */
    public static final int myFormItem = BR.myFormItemVM;

    private QuestionnaireBindingVars() {
    }
}
