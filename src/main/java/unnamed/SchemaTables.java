/*
 * Describes an ObjectBox data model in code. Each add method declares one entity: its id and uid
 * pair, its last property id, its flags and its properties. buildSchemaBytes sets the model-wide
 * last entity, index and relation pairs, runs all sixteen add methods and serializes the result.
 * createRegistry hands those bytes to a BoxStoreBuilder and registers one EntityInfo per entity,
 * in the same order. Every small id travels with a long uid, and lastPropertyId repeats the pair
 * of the highest-numbered property in fifteen of the sixteen entities.
 */
package unnamed;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class SchemaTables {

   /**
    * Entity 1. After _id and three type-9 fields it holds two relation properties: userProfileId
    * targets UserProfile and discussProfileId targets DiscussProfile. Both target strings name
    * entities declared in this class. Property ids run 1, 2, 3, 9, 6, 5, 7 in declaration order,
    * so 4 and 8 are unused and extra, with id 9, sets the last property id.
    */
   public static void addDiscussMemberProfile(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("DiscussMemberProfile");
      entity.id(1, 8070591696440539094L);
      entity.lastPropertyId(9, 7069350876203758514L);
      // All sixteen entities pass entity flags 1.
      entity.flags(1);
      // Every add method follows this pattern. Each id, flags or indexId call configures the
      // builder returned by the latest property call, so a line moved below the next property call
      // lands on the wrong property.
      ModelBuilder.PropertyBuilder prop = entity.property("_id", 6);
      prop.id(1, 2214338724280788553L);
      prop.flags(1);
      prop = entity.property("discussId", 9);
      prop.id(2, 3933014535280390084L);
      prop = entity.property("nickInDiscuss", 9);
      prop.id(3, 4186562924272793637L);
      prop = entity.property("extra", 9);
      prop.id(9, 7069350876203758514L);
      prop = entity.property("modifiedTime", 6);
      prop.id(6, 7009835928925629258L);
      prop.flags(4);
      // The four-argument form adds a target entity name and a second name. All six such
      // properties in this class use type 11 and flags 1548, and each carries its own index id.
      prop = entity.property("userProfileId", "UserProfile", "userProfile", 11);
      prop.id(5, 425347571453284250L);
      prop.flags(1548);
      prop.indexId(1, 5168596946104523335L);
      prop = entity.property("discussProfileId", "DiscussProfile", "discussProfile", 11);
      prop.id(7, 1506624632198046865L);
      prop.flags(1548);
      prop.indexId(10, 2604815509718617282L);
      entity.entityDone();
   }

   /**
    * Entity 3, with ten properties whose ids reach 17. Ids 5, 6, 7, 9, 10, 11 and 13 are absent,
    * and memberPhotos (17) is declared before discussType (15). It is the target of
    * DiscussMemberProfile.discussProfileId.
    */
   public static void addDiscussProfile(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("DiscussProfile");
      entity.id(3, 343854655010263758L);
      entity.lastPropertyId(17, 7628609875607491515L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("_id", 6);
      prop.id(1, 5270754479093059835L);
      prop.flags(1);
      prop = entity.property("id", 9);
      prop.id(2, 4960133808253193897L);
      prop = entity.property("name", 9);
      prop.id(3, 1600551040185166191L);
      prop = entity.property("classId", 9);
      prop.id(4, 2075077412435530614L);
      prop = entity.property("owner", 9);
      prop.id(8, 4297432209411936071L);
      prop = entity.property("modifiedTime", 6);
      prop.id(12, 8813692398673542337L);
      prop.flags(4);
      prop = entity.property("itemsModifiedTime", 6);
      prop.id(14, 8064336449855340477L);
      prop.flags(4);
      // Every type-1 property in the model, here and in the other entities, carries flags 4.
      prop = entity.property("mine", 1);
      prop.id(16, 8293226439646553783L);
      prop.flags(4);
      prop = entity.property("memberPhotos", 9);
      prop.id(17, 7628609875607491515L);
      prop = entity.property("discussType", 9);
      prop.id(15, 6248984473268529450L);
      entity.entityDone();
   }

   /**
    * Entity 6, with property ids 1 to 7 in declaration order; hasRead (7) sets the last property
    * id. type is the only type-5 property in the model.
    */
   public static void addFriendRequest(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("FriendRequest");
      entity.id(6, 6649864709571883118L);
      entity.lastPropertyId(7, 4437599819771528897L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("_id", 6);
      prop.id(1, 7995562154278535255L);
      prop.flags(1);
      prop = entity.property("userId", 9);
      prop.id(2, 3769933811359610624L);
      prop = entity.property("message", 9);
      prop.id(3, 5885302234788488919L);
      prop = entity.property("type", 5);
      prop.id(4, 6521728443157826962L);
      prop.flags(4);
      prop = entity.property("iSent", 1);
      prop.id(5, 359704400557160307L);
      prop.flags(4);
      prop = entity.property("time", 6);
      prop.id(6, 1417993479970969776L);
      prop.flags(4);
      prop = entity.property("hasRead", 1);
      prop.id(7, 4437599819771528897L);
      prop.flags(4);
      entity.entityDone();
   }

   /**
    * Entity 5. Its nine properties use ids 1, 14, 20, 26, 22, 27, 30, 31 and 32, so carNo holds
    * the last property id and the ids in between are unused. None of its eight type-9 fields sets
    * flags.
    */
   public static void addMyProfile(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("MyProfile");
      entity.id(5, 4428308203598251030L);
      entity.lastPropertyId(32, 2799322806457429287L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("_id", 6);
      prop.id(1, 1109663379171604094L);
      prop.flags(1);
      prop = entity.property("userId", 9);
      prop.id(14, 7530419358874819584L);
      prop = entity.property("pmPassword", 9);
      prop.id(20, 1991234962691407279L);
      prop = entity.property("accountPassword", 9);
      prop.id(26, 9005326719823410704L);
      prop = entity.property("weChatOpenId", 9);
      prop.id(22, 2531393323176157932L);
      prop = entity.property("permissions", 9);
      prop.id(27, 8035839804787286624L);
      prop = entity.property("agreementVersion", 9);
      prop.id(30, 2628642505074289756L);
      prop = entity.property("chinaId", 9);
      prop.id(31, 3010249764994990015L);
      prop = entity.property("carNo", 9);
      prop.id(32, 2799322806457429287L);
      entity.entityDone();
   }

   /**
    * Entity 18: _id plus five type-9 fields with ids 2 to 6 in declaration order, so detailUrl
    * holds the last property id.
    */
   public static void addNews(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("News");
      entity.id(18, 6097984190242678391L);
      entity.lastPropertyId(6, 1177989751762825612L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("_id", 6);
      prop.id(1, 3860422252714806136L);
      prop.flags(1);
      prop = entity.property("id", 9);
      prop.id(2, 2232237560817279214L);
      prop = entity.property("schoolId", 9);
      prop.id(3, 5525247586642850937L);
      prop = entity.property("title", 9);
      prop.id(4, 6490731054527857002L);
      prop = entity.property("img", 9);
      prop.id(5, 8349731379684898737L);
      prop = entity.property("detailUrl", 9);
      prop.id(6, 1177989751762825612L);
      entity.entityDone();
   }

   /**
    * Entity 12. Ids run 1, 2, 4, 10, 11, 6, 9, so the highest, detailData (11), is declared before
    * removed (6) and subKey (9), and ids 3, 5, 7 and 8 are unused.
    */
   public static void addNotifyMessageData(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("NotifyMessageData");
      entity.id(12, 5860802865282979967L);
      entity.lastPropertyId(11, 7784952967045522512L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("_id", 6);
      prop.id(1, 3209683467660442986L);
      prop.flags(1);
      prop = entity.property("notifyType", 9);
      prop.id(2, 5747985185363674438L);
      prop = entity.property("data", 9);
      prop.id(4, 8783802238270784032L);
      prop = entity.property("time", 6);
      prop.id(10, 1014187685777112790L);
      prop.flags(4);
      prop = entity.property("detailData", 9);
      prop.id(11, 7784952967045522512L);
      prop = entity.property("removed", 1);
      prop.id(6, 1031879536519821658L);
      prop.flags(4);
      prop = entity.property("subKey", 9);
      prop.id(9, 6990768722772930081L);
      entity.entityDone();
   }

   /**
    * Entity 20, whose pair buildSchemaBytes passes to lastEntityId. expiresIn is the only type-6
    * field, apart from first properties, that gets flags 2 rather than 4.
    */
   public static void addOAuthToken(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("OAuthToken");
      entity.id(20, 5115307145044772608L);
      entity.lastPropertyId(7, 4358847641280195141L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("_id", 6);
      prop.id(1, 1921343421667953814L);
      prop.flags(1);
      prop = entity.property("accessToken", 9);
      prop.id(2, 3995434424140706737L);
      prop = entity.property("tokenType", 9);
      prop.id(3, 3552542405439844155L);
      prop = entity.property("refreshToken", 9);
      prop.id(4, 9016111279894322329L);
      prop = entity.property("expiresIn", 6);
      prop.id(5, 5390120484826969003L);
      prop.flags(2);
      prop = entity.property("scope", 9);
      prop.id(6, 1414032743396541839L);
      prop = entity.property("jti", 9);
      prop.id(7, 4358847641280195141L);
      entity.entityDone();
   }

   /**
    * Entity 10. Its first property is named id, uses flags 129 and takes property id 2, so
    * property id 1 is unused. Patrol is the target of the patrolId relations in PatrolObject and
    * PatrolRecord.
    */
   public static void addPatrol(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("Patrol");
      entity.id(10, 3260361080146090739L);
      entity.lastPropertyId(7, 1350678834072502439L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("id", 6);
      prop.id(2, 2979703391055211886L);
      // 129 is 128 + 1: the same 1 bit that the other first properties pass, plus 128, which only
      // Patrol, PatrolObject and Properties add.
      prop.flags(129);
      prop = entity.property("name", 9);
      prop.id(3, 305703584332629482L);
      prop = entity.property("address", 9);
      prop.id(4, 4092098239448052766L);
      prop = entity.property("areaId", 6);
      prop.id(5, 236116133706388577L);
      prop.flags(4);
      prop = entity.property("areaName", 9);
      prop.id(6, 801375281459184119L);
      prop = entity.property("qrCodeId", 9);
      prop.id(7, 1350678834072502439L);
      entity.entityDone();
   }

   /**
    * Entity 9, built like Patrol: its first property is id at property id 2 with flags 129. Its
    * patrolId relation (property 4, index 7) is declared last, while lastUpdateTime holds the
    * highest id, 7. It is the target of PatrolObjectRecord.patrolObjectId.
    */
   public static void addPatrolObject(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("PatrolObject");
      entity.id(9, 1272504746866324549L);
      entity.lastPropertyId(7, 5957104845425485223L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("id", 6);
      prop.id(2, 6296171244253105699L);
      prop.flags(129);
      prop = entity.property("name", 9);
      prop.id(3, 5941480383383669370L);
      prop = entity.property("desc", 9);
      prop.id(5, 3815226688219911444L);
      prop = entity.property("imgForce", 1);
      prop.id(6, 4878671168780095878L);
      prop.flags(4);
      prop = entity.property("lastUpdateTime", 6);
      prop.id(7, 5957104845425485223L);
      prop.flags(4);
      prop = entity.property("patrolId", "Patrol", "patrol", 11);
      prop.id(4, 4441046404533044596L);
      prop.flags(1548);
      prop.indexId(7, 7538343913918804026L);
      entity.entityDone();
   }

   /**
    * Entity 8. Its first property, id, takes property id 7, the highest here, while the other
    * fields use 2 to 6 and id 1 is unused. It links to one PatrolRecord and one PatrolObject
    * through relation properties with index ids 5 and 6.
    */
   public static void addPatrolObjectRecord(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("PatrolObjectRecord");
      entity.id(8, 3958204369552927570L);
      entity.lastPropertyId(7, 5656136090975177977L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("id", 6);
      prop.id(7, 5656136090975177977L);
      prop.flags(1);
      prop = entity.property("isOk", 1);
      prop.id(2, 7959768170571390135L);
      prop.flags(4);
      prop = entity.property("desc", 9);
      prop.id(3, 881683373234561123L);
      prop = entity.property("imagesUrlOrPath", 9);
      prop.id(4, 3275759234811332970L);
      prop = entity.property("patrolRecordId", "PatrolRecord", "patrolRecord", 11);
      prop.id(5, 6161187374373742405L);
      prop.flags(1548);
      prop.indexId(5, 1272007166111444675L);
      prop = entity.property("patrolObjectId", "PatrolObject", "patrolObject", 11);
      prop.id(6, 1624041291861757800L);
      prop.flags(1548);
      prop.indexId(6, 7620990660887799590L);
      entity.entityDone();
   }

   /**
    * Entity 7 with two id-like fields. _id is property 10 with flags 1, like the _id of other
    * entities. id is an ordinary type-6 field with flags 4, like taskId and patrolCacheId.
    * Property id 1 is unused, and patrolCacheId (11) sets the last property id. It is the target
    * of PatrolObjectRecord.patrolRecordId.
    */
   public static void addPatrolRecord(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("PatrolRecord");
      entity.id(7, 1862663304316429029L);
      entity.lastPropertyId(11, 709090852183288376L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("_id", 6);
      prop.id(10, 8118783834717916063L);
      prop.flags(1);
      prop = entity.property("id", 6);
      prop.id(4, 6102213078984694485L);
      prop.flags(4);
      prop = entity.property("isCache", 1);
      prop.id(5, 4435677411812184291L);
      prop.flags(4);
      prop = entity.property("taskId", 6);
      prop.id(6, 5836478358592789882L);
      prop.flags(4);
      prop = entity.property("timeRange", 9);
      prop.id(7, 859258442983434240L);
      prop = entity.property("patrolCacheId", 6);
      prop.id(11, 709090852183288376L);
      prop.flags(4);
      prop = entity.property("time", 6);
      prop.id(2, 4062740335690749039L);
      prop.flags(4);
      prop = entity.property("extraDesc", 9);
      prop.id(8, 4960162408160258469L);
      prop = entity.property("extraImagesUrlOrPath", 9);
      prop.id(9, 8632135967922563663L);
      prop = entity.property("patrolId", "Patrol", "patrol", 11);
      prop.id(3, 8099954570125364553L);
      prop.flags(1548);
      prop.indexId(8, 3041323447115424865L);
      entity.entityDone();
   }

   /**
    * Entity 13 with three properties. Its _id takes flags 129, as the first property of Patrol and
    * PatrolObject does, unlike the flags 1 of every other _id.
    */
   public static void addProperties(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("Properties");
      entity.id(13, 4983609945437571960L);
      entity.lastPropertyId(3, 6795243618757132263L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("_id", 6);
      prop.id(1, 5307471084231273301L);
      prop.flags(129);
      prop = entity.property("robotPmId", 9);
      prop.id(2, 91441903893199638L);
      prop = entity.property("robotUserId", 9);
      prop.id(3, 6795243618757132263L);
      entity.entityDone();
   }

   /**
    * Entity 16. _id is property 9 and the type-9 id field is property 1. date, with the highest id
    * 12, sits among the earlier fields, and besides _id only time and read set flags.
    */
   public static void addPushMessage(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("PushMessage");
      entity.id(16, 5088763823763213883L);
      entity.lastPropertyId(12, 1258435616847062823L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("_id", 6);
      prop.id(9, 4062421798273557167L);
      prop.flags(1);
      prop = entity.property("uuid", 9);
      prop.id(11, 8837024879734993536L);
      prop = entity.property("id", 9);
      prop.id(1, 3445283403135408487L);
      prop = entity.property("type", 9);
      prop.id(2, 6626053146130537026L);
      prop = entity.property("subType", 9);
      prop.id(3, 8288717959758578566L);
      prop = entity.property("title", 9);
      prop.id(4, 2473488514131732136L);
      prop = entity.property("msg", 9);
      prop.id(5, 4198472766177227026L);
      prop = entity.property("image", 9);
      prop.id(6, 377538525329328684L);
      prop = entity.property("date", 9);
      prop.id(12, 1258435616847062823L);
      prop = entity.property("link", 9);
      prop.id(7, 7336127958007006574L);
      prop = entity.property("time", 6);
      prop.id(8, 327030753765421506L);
      prop.flags(4);
      prop = entity.property("read", 1);
      prop.id(10, 404396633819024948L);
      prop.flags(4);
      entity.entityDone();
   }

   /**
    * Entity 17. Its id field and UserProfile.id are the only indexed type-9 properties, and its
    * index 13 is the pair buildSchemaBytes passes to lastIndexId. lastPropertyId names 13 with a
    * uid that no property here carries, while the highest declared property id is 12 (classId).
    */
   public static void addStudentProfile(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("StudentProfile");
      entity.id(17, 8983707001190352377L);
      entity.lastPropertyId(13, 1173975365520631104L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("_id", 6);
      prop.id(1, 6849105822029119115L);
      prop.flags(1);
      prop = entity.property("id", 9);
      prop.id(2, 4427607298723101808L);
      // 2080 is 2048 + 32, so it keeps the 2048 bit used by UserProfile.id and adds 32.
      prop.flags(2080);
      prop.indexId(13, 6356410890592129188L);
      prop = entity.property("name", 9);
      prop.id(3, 1731935775799040553L);
      prop = entity.property("classId", 9);
      prop.id(12, 7085353576931319685L);
      prop = entity.property("className", 9);
      prop.id(4, 2087020963024792886L);
      prop = entity.property("grade", 9);
      prop.id(5, 3643498102533807528L);
      prop = entity.property("photoUrl", 9);
      prop.id(6, 4674511029262421939L);
      prop = entity.property("sex", 9);
      prop.id(7, 74912298435983238L);
      prop = entity.property("schoolId", 9);
      prop.id(8, 494387395093612706L);
      prop = entity.property("schoolName", 9);
      prop.id(9, 5320886839650912678L);
      prop = entity.property("schoolMap", 9);
      prop.id(11, 7811304722711408181L);
      prop = entity.property("selected", 1);
      prop.id(10, 520030749728303377L);
      prop.flags(4);
      entity.entityDone();
   }

   /**
    * Entity 19, with properties 1 to 10 in declaration order. selected is last and is the only
    * field besides _id that sets flags.
    */
   public static void addTeacherDeptProfile(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("TeacherDeptProfile");
      entity.id(19, 1628945343694525439L);
      entity.lastPropertyId(10, 7300004498039927224L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("_id", 6);
      prop.id(1, 1911294813952841338L);
      prop.flags(1);
      prop = entity.property("code", 9);
      prop.id(2, 4660862230023080009L);
      prop = entity.property("deptId", 9);
      prop.id(3, 6057447347564459030L);
      prop = entity.property("deptName", 9);
      prop.id(4, 3585576944041520987L);
      prop = entity.property("schoolId", 9);
      prop.id(5, 7628419066107106699L);
      prop = entity.property("schoolCode", 9);
      prop.id(6, 8924981499646349843L);
      prop = entity.property("schoolName", 9);
      prop.id(7, 5904386156454094252L);
      prop = entity.property("schoolType", 9);
      prop.id(8, 800860303758462183L);
      prop = entity.property("schoolAddress", 9);
      prop.id(9, 1812971945251995535L);
      prop = entity.property("selected", 1);
      prop.id(10, 7300004498039927224L);
      prop.flags(4);
      entity.entityDone();
   }

   /**
    * Entity 2, the target of DiscussMemberProfile.userProfileId. It has fifteen properties with
    * ids up to 25; captureUrl (25) sits mid-list, and ids 3, 5 to 10, 13, 15 and 22 are unused. id
    * is indexed as index 2 with flags 2048.
    */
   public static void addUserProfile(ModelBuilder schema) {
      ModelBuilder.EntityBuilder entity = schema.entity("UserProfile");
      entity.id(2, 3969391096820246860L);
      entity.lastPropertyId(25, 6390738080473568105L);
      entity.flags(1);
      ModelBuilder.PropertyBuilder prop = entity.property("_id", 6);
      prop.id(1, 3468262697283666903L);
      prop.flags(1);
      prop = entity.property("id", 9);
      prop.id(2, 24995657529680824L);
      prop.flags(2048);
      prop.indexId(2, 5893692771583153859L);
      prop = entity.property("nickName", 9);
      prop.id(11, 2576288497956301785L);
      prop = entity.property("realName", 9);
      prop.id(12, 6392446964578445158L);
      prop = entity.property("sex", 9);
      prop.id(4, 3063771074093174795L);
      prop = entity.property("photoUrl", 9);
      prop.id(23, 4670730990092437048L);
      prop = entity.property("phoneNo", 9);
      prop.id(14, 6658896700152413312L);
      prop = entity.property("accountId", 9);
      prop.id(16, 4385236979067039813L);
      prop = entity.property("type", 9);
      prop.id(21, 4844703941894284428L);
      prop = entity.property("captureUrl", 9);
      prop.id(25, 6390738080473568105L);
      prop = entity.property("myFriend", 1);
      prop.id(17, 5923981639233832785L);
      prop.flags(4);
      prop = entity.property("othersFriend", 1);
      prop.id(18, 287134442285190075L);
      prop.flags(4);
      prop = entity.property("accountDeleted", 1);
      prop.id(24, 6756152904132617337L);
      prop.flags(4);
      prop = entity.property("remark", 9);
      prop.id(19, 271374178796736272L);
      prop = entity.property("modifiedTime", 6);
      prop.id(20, 8463190021622411538L);
      prop.flags(4);
      entity.entityDone();
   }

   /**
    * Passes the serialized model from buildSchemaBytes to the BoxStoreBuilder constructor, then
    * registers one EntityInfo INSTANCE per entity, in the same order in which buildSchemaBytes
    * adds them. It returns the builder without building a store.
    */
   public static BoxStoreBuilder createRegistry() {
      BoxStoreBuilder registry = new BoxStoreBuilder(buildSchemaBytes());
      registry.entity(DiscussMemberProfileInfo.INSTANCE);
      registry.entity(FriendRequestEntityInfo.INSTANCE);
      registry.entity(DiscussProfileEntityInfo.INSTANCE);
      registry.entity(PropertiesInfo.INSTANCE);
      registry.entity(PatrolObjectRecordInfo.INSTANCE);
      registry.entity(PatrolObjectInfo.INSTANCE);
      registry.entity(NotifyMessageDataEntityInfo.INSTANCE);
      registry.entity(PatrolInfo.INSTANCE);
      registry.entity(UserProfileProperties.INSTANCE);
      registry.entity(MyProfileEntityInfo.INSTANCE);
      registry.entity(StudentProfileProperties.INSTANCE);
      registry.entity(NewsEntityInfo.INSTANCE);
      registry.entity(PatrolRecordInfo.INSTANCE);
      registry.entity(OAuthTokenInfo.INSTANCE);
      registry.entity(PushMessageFields.INSTANCE);
      registry.entity(TeacherDeptProfileProperties.INSTANCE);
      return registry;
   }

   /**
    * Sets the model-wide last pairs before adding entities: entity 20 matches OAuthToken and index
    * 13 matches StudentProfile.id, while no add method here uses the relation pair. It then runs
    * the sixteen add methods and serializes everything with build().
    */
   public static byte[] buildSchemaBytes() {
      ModelBuilder __schemaBuilder = new ModelBuilder();
      __schemaBuilder.lastEntityId(20, 5115307145044772608L);
      __schemaBuilder.lastIndexId(13, 6356410890592129188L);
      __schemaBuilder.lastRelationId(2, 965316119568240433L);
      addDiscussMemberProfile(__schemaBuilder);
      addFriendRequest(__schemaBuilder);
      addDiscussProfile(__schemaBuilder);
      addProperties(__schemaBuilder);
      addPatrolObjectRecord(__schemaBuilder);
      addPatrolObject(__schemaBuilder);
      addNotifyMessageData(__schemaBuilder);
      addPatrol(__schemaBuilder);
      addUserProfile(__schemaBuilder);
      addMyProfile(__schemaBuilder);
      addStudentProfile(__schemaBuilder);
      addNews(__schemaBuilder);
      addPatrolRecord(__schemaBuilder);
      addOAuthToken(__schemaBuilder);
      addPushMessage(__schemaBuilder);
      addTeacherDeptProfile(__schemaBuilder);
      return __schemaBuilder.build();}
}
