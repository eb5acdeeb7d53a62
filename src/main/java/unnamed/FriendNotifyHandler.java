package unnamed;

/**
 * The payload of a friend push (added, re-added, agreed, deleted): the NotifyType handler class of
 * the friend types. The friend's user id comes as the message id.
 */
public class FriendNotifyHandler extends PushMessageSource {
}
