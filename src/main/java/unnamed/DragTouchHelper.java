/*
 * Drags a view by touch. On down it stores the touch point and puts the view's rotation into a
 * static matrix that every instance shares. On each move it rotates the finger's offset by that
 * matrix and adds it to target's translation.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

public class DragTouchHelper {
   public static final Matrix tempMatrix = new Matrix();
   public float lastX;
   public float lastY;
   public View target;
   public DragTouchHelper(View target){
      this.target = target;
   }


   //该View进行拖拽
   public boolean onTouch(View v, MotionEvent event) {
      // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; up and any other action return
      // false.
      switch(event.getActionMasked()) {
         case 0:
            this.lastX = event.getX();
            this.lastY = event.getY();
            tempMatrix.reset();
            tempMatrix.setRotate(v.getRotation());
            return true;
         case 1:
         default:
            break;
         case 2:
            float[] pos = new float[]{event.getX() - this.lastX, event.getY() - this.lastY};
            tempMatrix.mapPoints(pos);
            v.setTranslationX(this.target.getTranslationX() + pos[0]);
            v.setTranslationY(this.target.getTranslationY() + pos[1]);
            return true;
      }

      return false;
   }
}
