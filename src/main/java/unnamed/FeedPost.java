/*
 * Plain data holder for one post: author fields, creation time, attachment strings, content, share
 * type, likes, comments and CrossedClass entries. It has no logic, so callers fill and read the
 * public fields directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;

public class FeedPost {
   public String id;
   public String role;
   public String userId;
   public String userName;
   public String photoUrl;
   public Date createTime;
   public ArrayList<String> attachments;
   public String content;
   public ArrayList<CrossedClass> crossedClasses;
   public String shareWithType;
   public ArrayList<Object> likes;
   public ArrayList<Object> comments;

   public static class CrossedClass {
      public String id;
      public String name;
      public String grade;
      public String content;
      public String replyTo;
      public String replyToName;
      public ArrayList<String> subjects;
      public ArrayList<FeedPost.Guardian> students;
   }

   public static class Guardian {
      public String name;
      public String relationship;
   }
}
