/*
 * Data holder for a class selector's whole-grade result, mapping each grade to the list of its
 * classes.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import com.syrorix.parent.core.model.classm.ClassInfo;

/**
 * The whole grades a class selector hands back ("extra_data_second"), each with its classes.
 */
public class GradeClassMap implements Serializable {
    public HashMap<GradeInfo, ArrayList<ClassInfo>> map = new HashMap<>();
}
