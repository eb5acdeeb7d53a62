package unnamed;

/**
 * Each entity, property and index below has a numeric id paired with a long uid. The entity-level
 * f call and the schema-level calls in buildSchemaBytes repeat the highest of these pairs, so
 * adding a property, index or entity means updating that repeated pair too.
 */
public class SchemaTables {

   public static void addDiscussMemberProfile(yg2 schema) {
      yg2.a entity = schema.c("DiscussMemberProfile");
      // Entity id 1. Entity ids are not contiguous across the schema (4, 11, 14 and 15 are
      // unused), and the highest one, 20, is repeated in buildSchemaBytes.
      entity.e(1, 8070591696440539094L);
      // Repeats the id and uid of the highest-numbered property, "extra" (9). Declaration order
      // does not follow id order, so this is not the last property declared.
      entity.f(9, 7069350876203758514L);
      entity.d(1);
      yg2.b prop = entity.g("_id", 6);
      prop.d(1, 2214338724280788553L);
      prop.c(1);
      prop = entity.g("discussId", 9);
      prop.d(2, 3933014535280390084L);
      prop = entity.g("nickInDiscuss", 9);
      prop.d(3, 4186562924272793637L);
      prop = entity.g("extra", 9);
      prop.d(9, 7069350876203758514L);
      prop = entity.g("modifiedTime", 6);
      prop.d(6, 7009835928925629258L);
      prop.c(4);
      // The second argument matches the name passed to schema.c in addUserProfile, and the third
      // is the relation's own name. The relation also gets an index through prop.e below.
      prop = entity.i("userProfileId", "UserProfile", "userProfile", 11);
      prop.d(5, 425347571453284250L);
      prop.c(1548);
      // Index ids are numbered across the whole schema, not per entity. This one is 1, the next
      // relation here is 10, and the highest (13) is repeated in buildSchemaBytes.
      prop.e(1, 5168596946104523335L);
      prop = entity.i("discussProfileId", "DiscussProfile", "discussProfile", 11);
      prop.d(7, 1506624632198046865L);
      prop.c(1548);
      prop.e(10, 2604815509718617282L);
      entity.c();
   }

   public static void addDiscussProfile(yg2 schema) {
      yg2.a entity = schema.c("DiscussProfile");
      entity.e(3, 343854655010263758L);
      // 17 is "memberPhotos", the highest property id, even though "discussType" (15) is declared
      // after it. Ids 5–7, 9–11 and 13 are unused.
      entity.f(17, 7628609875607491515L);
      entity.d(1);
      yg2.b prop = entity.g("_id", 6);
      prop.d(1, 5270754479093059835L);
      prop.c(1);
      prop = entity.g("id", 9);
      prop.d(2, 4960133808253193897L);
      prop = entity.g("name", 9);
      prop.d(3, 1600551040185166191L);
      prop = entity.g("classId", 9);
      prop.d(4, 2075077412435530614L);
      prop = entity.g("owner", 9);
      prop.d(8, 4297432209411936071L);
      prop = entity.g("modifiedTime", 6);
      prop.d(12, 8813692398673542337L);
      prop.c(4);
      prop = entity.g("itemsModifiedTime", 6);
      prop.d(14, 8064336449855340477L);
      prop.c(4);
      prop = entity.g("mine", 1);
      prop.d(16, 8293226439646553783L);
      prop.c(4);
      prop = entity.g("memberPhotos", 9);
      prop.d(17, 7628609875607491515L);
      prop = entity.g("discussType", 9);
      prop.d(15, 6248984473268529450L);
      entity.c();
   }

   public static void addFriendRequest(yg2 schema) {
      yg2.a entity = schema.c("FriendRequest");
      entity.e(6, 6649864709571883118L);
      entity.f(7, 4437599819771528897L);
      entity.d(1);
      yg2.b prop = entity.g("_id", 6);
      prop.d(1, 7995562154278535255L);
      prop.c(1);
      prop = entity.g("userId", 9);
      prop.d(2, 3769933811359610624L);
      prop = entity.g("message", 9);
      prop.d(3, 5885302234788488919L);
      prop = entity.g("type", 5);
      prop.d(4, 6521728443157826962L);
      prop.c(4);
      prop = entity.g("iSent", 1);
      prop.d(5, 359704400557160307L);
      prop.c(4);
      prop = entity.g("time", 6);
      prop.d(6, 1417993479970969776L);
      prop.c(4);
      prop = entity.g("hasRead", 1);
      prop.d(7, 4437599819771528897L);
      prop.c(4);
      entity.c();
   }

   public static void addMyProfile(yg2 schema) {
      yg2.a entity = schema.c("MyProfile");
      entity.e(5, 4428308203598251030L);
      // Property ids here run 1, 14, 20, 22, 26, 27, 30, 31, 32, with gaps. The highest, 32
      // ("carNo"), is the pair repeated in f.
      entity.f(32, 2799322806457429287L);
      entity.d(1);
      yg2.b prop = entity.g("_id", 6);
      prop.d(1, 1109663379171604094L);
      prop.c(1);
      prop = entity.g("userId", 9);
      prop.d(14, 7530419358874819584L);
      prop = entity.g("pmPassword", 9);
      prop.d(20, 1991234962691407279L);
      prop = entity.g("accountPassword", 9);
      prop.d(26, 9005326719823410704L);
      prop = entity.g("weChatOpenId", 9);
      prop.d(22, 2531393323176157932L);
      prop = entity.g("permissions", 9);
      prop.d(27, 8035839804787286624L);
      prop = entity.g("agreementVersion", 9);
      prop.d(30, 2628642505074289756L);
      prop = entity.g("chinaId", 9);
      prop.d(31, 3010249764994990015L);
      prop = entity.g("carNo", 9);
      prop.d(32, 2799322806457429287L);
      entity.c();
   }

   public static void addNews(yg2 schema) {
      yg2.a entity = schema.c("News");
      entity.e(18, 6097984190242678391L);
      entity.f(6, 1177989751762825612L);
      entity.d(1);
      yg2.b prop = entity.g("_id", 6);
      prop.d(1, 3860422252714806136L);
      prop.c(1);
      prop = entity.g("id", 9);
      prop.d(2, 2232237560817279214L);
      prop = entity.g("schoolId", 9);
      prop.d(3, 5525247586642850937L);
      prop = entity.g("title", 9);
      prop.d(4, 6490731054527857002L);
      prop = entity.g("img", 9);
      prop.d(5, 8349731379684898737L);
      prop = entity.g("detailUrl", 9);
      prop.d(6, 1177989751762825612L);
      entity.c();
   }

   public static void addNotifyMessageData(yg2 schema) {
      yg2.a entity = schema.c("NotifyMessageData");
      entity.e(12, 5860802865282979967L);
      entity.f(11, 7784952967045522512L);
      entity.d(1);
      yg2.b prop = entity.g("_id", 6);
      prop.d(1, 3209683467660442986L);
      prop.c(1);
      prop = entity.g("notifyType", 9);
      prop.d(2, 5747985185363674438L);
      prop = entity.g("data", 9);
      prop.d(4, 8783802238270784032L);
      prop = entity.g("time", 6);
      prop.d(10, 1014187685777112790L);
      prop.c(4);
      prop = entity.g("detailData", 9);
      prop.d(11, 7784952967045522512L);
      prop = entity.g("removed", 1);
      prop.d(6, 1031879536519821658L);
      prop.c(4);
      prop = entity.g("subKey", 9);
      prop.d(9, 6990768722772930081L);
      entity.c();
   }

   public static void addOAuthToken(yg2 schema) {
      yg2.a entity = schema.c("OAuthToken");
      // 20 is the highest entity id in the schema, and buildSchemaBytes repeats this id and uid
      // unchanged.
      entity.e(20, 5115307145044772608L);
      entity.f(7, 4358847641280195141L);
      entity.d(1);
      yg2.b prop = entity.g("_id", 6);
      prop.d(1, 1921343421667953814L);
      prop.c(1);
      prop = entity.g("accessToken", 9);
      prop.d(2, 3995434424140706737L);
      prop = entity.g("tokenType", 9);
      prop.d(3, 3552542405439844155L);
      prop = entity.g("refreshToken", 9);
      prop.d(4, 9016111279894322329L);
      prop = entity.g("expiresIn", 6);
      prop.d(5, 5390120484826969003L);
      // This property gets flag value 2, while other numeric fields in the schema get 4.
      prop.c(2);
      prop = entity.g("scope", 9);
      prop.d(6, 1414032743396541839L);
      prop = entity.g("jti", 9);
      prop.d(7, 4358847641280195141L);
      entity.c();
   }

   public static void addPatrol(yg2 schema) {
      yg2.a entity = schema.c("Patrol");
      entity.e(10, 3260361080146090739L);
      entity.f(7, 1350678834072502439L);
      entity.d(1);
      // This entity has no "_id". Its "id" takes property id 2 and flag value 129, the same value
      // Properties gives its "_id". Property id 1 is unused.
      yg2.b prop = entity.g("id", 6);
      prop.d(2, 2979703391055211886L);
      prop.c(129);
      prop = entity.g("name", 9);
      prop.d(3, 305703584332629482L);
      prop = entity.g("address", 9);
      prop.d(4, 4092098239448052766L);
      prop = entity.g("areaId", 6);
      prop.d(5, 236116133706388577L);
      prop.c(4);
      prop = entity.g("areaName", 9);
      prop.d(6, 801375281459184119L);
      prop = entity.g("qrCodeId", 9);
      prop.d(7, 1350678834072502439L);
      entity.c();
   }

   public static void addPatrolObject(yg2 schema) {
      yg2.a entity = schema.c("PatrolObject");
      entity.e(9, 1272504746866324549L);
      entity.f(7, 5957104845425485223L);
      entity.d(1);
      yg2.b prop = entity.g("id", 6);
      prop.d(2, 6296171244253105699L);
      prop.c(129);
      prop = entity.g("name", 9);
      prop.d(3, 5941480383383669370L);
      prop = entity.g("desc", 9);
      prop.d(5, 3815226688219911444L);
      prop = entity.g("imgForce", 1);
      prop.d(6, 4878671168780095878L);
      prop.c(4);
      prop = entity.g("lastUpdateTime", 6);
      prop.d(7, 5957104845425485223L);
      prop.c(4);
      // "Patrol" matches the name passed to schema.c in addPatrol. This relation's index id is 7.
      prop = entity.i("patrolId", "Patrol", "patrol", 11);
      prop.d(4, 4441046404533044596L);
      prop.c(1548);
      prop.e(7, 7538343913918804026L);
      entity.c();
   }

   public static void addPatrolObjectRecord(yg2 schema) {
      yg2.a entity = schema.c("PatrolObjectRecord");
      entity.e(8, 3958204369552927570L);
      entity.f(7, 5656136090975177977L);
      entity.d(1);
      yg2.b prop = entity.g("id", 6);
      // The key property here is "id" with property id 7. Because that is also the highest id,
      // f(7, ...) repeats its uid.
      prop.d(7, 5656136090975177977L);
      prop.c(1);
      prop = entity.g("isOk", 1);
      prop.d(2, 7959768170571390135L);
      prop.c(4);
      prop = entity.g("desc", 9);
      prop.d(3, 881683373234561123L);
      prop = entity.g("imagesUrlOrPath", 9);
      prop.d(4, 3275759234811332970L);
      // Both relations on this entity get their own index ids, 5 and 6, which must stay distinct
      // from every other index in the schema.
      prop = entity.i("patrolRecordId", "PatrolRecord", "patrolRecord", 11);
      prop.d(5, 6161187374373742405L);
      prop.c(1548);
      prop.e(5, 1272007166111444675L);
      prop = entity.i("patrolObjectId", "PatrolObject", "patrolObject", 11);
      prop.d(6, 1624041291861757800L);
      prop.c(1548);
      prop.e(6, 7620990660887799590L);
      entity.c();
   }

   public static void addPatrolRecord(yg2 schema) {
      yg2.a entity = schema.c("PatrolRecord");
      entity.e(7, 1862663304316429029L);
      entity.f(11, 709090852183288376L);
      entity.d(1);
      // "_id" has property id 10, not 1. The separate "id" field (4) is flagged 4, like the other
      // numeric fields.
      yg2.b prop = entity.g("_id", 6);
      prop.d(10, 8118783834717916063L);
      prop.c(1);
      prop = entity.g("id", 6);
      prop.d(4, 6102213078984694485L);
      prop.c(4);
      prop = entity.g("isCache", 1);
      prop.d(5, 4435677411812184291L);
      prop.c(4);
      prop = entity.g("taskId", 6);
      prop.d(6, 5836478358592789882L);
      prop.c(4);
      prop = entity.g("timeRange", 9);
      prop.d(7, 859258442983434240L);
      prop = entity.g("patrolCacheId", 6);
      // 11 is the highest property id here, so it is the pair that f repeats.
      prop.d(11, 709090852183288376L);
      prop.c(4);
      prop = entity.g("time", 6);
      prop.d(2, 4062740335690749039L);
      prop.c(4);
      prop = entity.g("extraDesc", 9);
      prop.d(8, 4960162408160258469L);
      prop = entity.g("extraImagesUrlOrPath", 9);
      prop.d(9, 8632135967922563663L);
      prop = entity.i("patrolId", "Patrol", "patrol", 11);
      prop.d(3, 8099954570125364553L);
      prop.c(1548);
      prop.e(8, 3041323447115424865L);
      entity.c();
   }

   public static void addProperties(yg2 schema) {
      yg2.a entity = schema.c("Properties");
      entity.e(13, 4983609945437571960L);
      entity.f(3, 6795243618757132263L);
      entity.d(1);
      yg2.b prop = entity.g("_id", 6);
      prop.d(1, 5307471084231273301L);
      // Flagged 129 rather than 1, matching the key "id" of Patrol and PatrolObject.
      prop.c(129);
      prop = entity.g("robotPmId", 9);
      prop.d(2, 91441903893199638L);
      prop = entity.g("robotUserId", 9);
      prop.d(3, 6795243618757132263L);
      entity.c();
   }

   public static void addPushMessage(yg2 schema) {
      yg2.a entity = schema.c("PushMessage");
      entity.e(16, 5088763823763213883L);
      // The highest property id is "date" (12), not the last one declared. "_id" holds 9 and "id"
      // holds 1.
      entity.f(12, 1258435616847062823L);
      entity.d(1);
      yg2.b prop = entity.g("_id", 6);
      prop.d(9, 4062421798273557167L);
      prop.c(1);
      prop = entity.g("uuid", 9);
      prop.d(11, 8837024879734993536L);
      prop = entity.g("id", 9);
      prop.d(1, 3445283403135408487L);
      prop = entity.g("type", 9);
      prop.d(2, 6626053146130537026L);
      prop = entity.g("subType", 9);
      prop.d(3, 8288717959758578566L);
      prop = entity.g("title", 9);
      prop.d(4, 2473488514131732136L);
      prop = entity.g("msg", 9);
      prop.d(5, 4198472766177227026L);
      prop = entity.g("image", 9);
      prop.d(6, 377538525329328684L);
      prop = entity.g("date", 9);
      prop.d(12, 1258435616847062823L);
      prop = entity.g("link", 9);
      prop.d(7, 7336127958007006574L);
      prop = entity.g("time", 6);
      prop.d(8, 327030753765421506L);
      prop.c(4);
      prop = entity.g("read", 1);
      prop.d(10, 404396633819024948L);
      prop.c(4);
      entity.c();
   }

   public static void addStudentProfile(yg2 schema) {
      yg2.a entity = schema.c("StudentProfile");
      entity.e(17, 8983707001190352377L);
      entity.f(13, 1173975365520631104L);
      entity.d(1);
      yg2.b prop = entity.g("_id", 6);
      prop.d(1, 6849105822029119115L);
      prop.c(1);
      prop = entity.g("id", 9);
      prop.d(2, 4427607298723101808L);
      // This string id is indexed, and its index id 13 is the highest in the schema and is
      // repeated in buildSchemaBytes. Its flag value 2080 differs from the 2048 on UserProfile.id.
      prop.c(2080);
      prop.e(13, 6356410890592129188L);
      prop = entity.g("name", 9);
      prop.d(3, 1731935775799040553L);
      prop = entity.g("classId", 9);
      prop.d(12, 7085353576931319685L);
      prop = entity.g("className", 9);
      prop.d(4, 2087020963024792886L);
      prop = entity.g("grade", 9);
      prop.d(5, 3643498102533807528L);
      prop = entity.g("photoUrl", 9);
      prop.d(6, 4674511029262421939L);
      prop = entity.g("sex", 9);
      prop.d(7, 74912298435983238L);
      prop = entity.g("schoolId", 9);
      prop.d(8, 494387395093612706L);
      prop = entity.g("schoolName", 9);
      prop.d(9, 5320886839650912678L);
      prop = entity.g("schoolMap", 9);
      prop.d(11, 7811304722711408181L);
      prop = entity.g("selected", 1);
      prop.d(10, 520030749728303377L);
      prop.c(4);
      entity.c();
   }

   public static void addTeacherDeptProfile(yg2 schema) {
      yg2.a entity = schema.c("TeacherDeptProfile");
      entity.e(19, 1628945343694525439L);
      entity.f(10, 7300004498039927224L);
      entity.d(1);
      yg2.b prop = entity.g("_id", 6);
      prop.d(1, 1911294813952841338L);
      prop.c(1);
      prop = entity.g("code", 9);
      prop.d(2, 4660862230023080009L);
      prop = entity.g("deptId", 9);
      prop.d(3, 6057447347564459030L);
      prop = entity.g("deptName", 9);
      prop.d(4, 3585576944041520987L);
      prop = entity.g("schoolId", 9);
      prop.d(5, 7628419066107106699L);
      prop = entity.g("schoolCode", 9);
      prop.d(6, 8924981499646349843L);
      prop = entity.g("schoolName", 9);
      prop.d(7, 5904386156454094252L);
      prop = entity.g("schoolType", 9);
      prop.d(8, 800860303758462183L);
      prop = entity.g("schoolAddress", 9);
      prop.d(9, 1812971945251995535L);
      prop = entity.g("selected", 1);
      prop.d(10, 7300004498039927224L);
      prop.c(4);
      entity.c();
   }

   public static void addUserProfile(yg2 schema) {
      yg2.a entity = schema.c("UserProfile");
      entity.e(2, 3969391096820246860L);
      // 25 is "captureUrl", the highest property id. Ids 3, 5–10, 13, 15 and 22 are unused.
      entity.f(25, 6390738080473568105L);
      entity.d(1);
      yg2.b prop = entity.g("_id", 6);
      prop.d(1, 3468262697283666903L);
      prop.c(1);
      prop = entity.g("id", 9);
      prop.d(2, 24995657529680824L);
      // Indexed with index id 2 and flag value 2048.
      prop.c(2048);
      prop.e(2, 5893692771583153859L);
      prop = entity.g("nickName", 9);
      prop.d(11, 2576288497956301785L);
      prop = entity.g("realName", 9);
      prop.d(12, 6392446964578445158L);
      prop = entity.g("sex", 9);
      prop.d(4, 3063771074093174795L);
      prop = entity.g("photoUrl", 9);
      prop.d(23, 4670730990092437048L);
      prop = entity.g("phoneNo", 9);
      prop.d(14, 6658896700152413312L);
      prop = entity.g("accountId", 9);
      prop.d(16, 4385236979067039813L);
      prop = entity.g("type", 9);
      prop.d(21, 4844703941894284428L);
      prop = entity.g("captureUrl", 9);
      prop.d(25, 6390738080473568105L);
      prop = entity.g("myFriend", 1);
      prop.d(17, 5923981639233832785L);
      prop.c(4);
      prop = entity.g("othersFriend", 1);
      prop.d(18, 287134442285190075L);
      prop.c(4);
      prop = entity.g("accountDeleted", 1);
      prop.d(24, 6756152904132617337L);
      prop.c(4);
      prop = entity.g("remark", 9);
      prop.d(19, 271374178796736272L);
      prop = entity.g("modifiedTime", 6);
      prop.d(20, 8463190021622411538L);
      prop.c(4);
      entity.c();
   }

   public static ug2 createRegistry() {
      // Registration order matches the order of the add* calls in buildSchemaBytes. Keep the two
      // lists in step when adding or removing an entity.
      ug2 registry = new ug2(buildSchemaBytes());
      registry.e(DiscussMemberProfileInfo.INSTANCE);
      registry.e(FriendRequestEntityInfo.INSTANCE);
      registry.e(DiscussProfileEntityInfo.INSTANCE);
      registry.e(PropertiesInfo.INSTANCE);
      registry.e(PatrolObjectRecordInfo.INSTANCE);
      registry.e(PatrolObjectInfo.INSTANCE);
      registry.e(NotifyMessageDataEntityInfo.INSTANCE);
      registry.e(PatrolInfo.INSTANCE);
      registry.e(UserProfileProperties.INSTANCE);
      registry.e(MyProfileEntityInfo.INSTANCE);
      registry.e(StudentProfileEntityInfo.INSTANCE);
      registry.e(NewsEntityInfo.INSTANCE);
      registry.e(PatrolRecordInfo.INSTANCE);
      registry.e(OAuthTokenInfo.INSTANCE);
      registry.e(PushMessageFields.INSTANCE);
      registry.e(TeacherDeptProfileEntityInfo.INSTANCE);
      return registry;
   }

   public static byte[] buildSchemaBytes() {
      yg2 __schemaBuilder = new yg2();
      // Highest entity id and uid in the schema, taken from OAuthToken (20).
      __schemaBuilder.d(20, 5115307145044772608L);
      // Highest index id and uid, taken from StudentProfile.id (13).
      __schemaBuilder.e(13, 6356410890592129188L);
      __schemaBuilder.f(2, 965316119568240433L);
      // Same order as the INSTANCE registrations in createRegistry.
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
      return __schemaBuilder.a();}
}
