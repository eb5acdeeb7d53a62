/*
 * Holds a delivery tag and a requeue flag for "basic.reject", built either from the two fields or
 * from a ua2 reader. s writes both values to a va2 writer, m prints them, and equals and hashCode
 * compare only these two values.
 */
package unnamed;

import java.io.IOException;

public class BasicReject extends ta2 implements i52 {
   public final long deliveryTag;
   public final boolean requeue;

   public BasicReject(long deliveryTag, boolean requeue) {
      this.deliveryTag = deliveryTag;
      this.requeue = requeue;
   }

   public BasicReject(ua2 reader) throws IOException {
      // Reads the tag before the flag, which is the order s writes them, so the two methods must
      // change together.
      this(reader.d(), reader.b());
   }

   @Override
   public int p() {
      return 90;
   }

   @Override
   public int o() {
      return 60;
   }

   @Override
   public boolean n() {
      return false;
   }

   @Override
   public String q() {
      return "basic.reject";
   }

   @Override
   public void s(va2 writer) throws IOException {
      writer.f(this.deliveryTag);
      writer.d(this.requeue);
   }

   @Override
   public void m(StringBuilder sb) {
      sb.append("(delivery-tag=").append(this.deliveryTag).append(", requeue=").append(this.requeue).append(")");
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj != null && BasicReject.class == obj.getClass()) {
         BasicReject other = (BasicReject)obj;
         if (this.deliveryTag != other.deliveryTag) {
            return false;
         } else {
            return this.requeue == other.requeue;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int result = 0;
      // Xors the long's high and low halves into an int. For tag 1 and requeue true, the first
      // step gives 1 and the second gives 31*1 + 1 = 32.
      result = 31 * result + (int)(this.deliveryTag ^ this.deliveryTag >>> 32);
      result = 31 * result + (this.requeue ? 1 : 0);
      return result;
   }
}
