package unnamed;

import java.util.HashMap;

public class EventBus {
    public static EventBus instance;

    public static HashMap<Class<?>, SubscriberList> subscribers = new HashMap<>();

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public final void addSubscriber(Object o, Subscriber subscriber){
        SubscriberList subscriberList = subscribers.get(o.getClass());
        if(subscriberList == null){
            subscriberList = new SubscriberList();
            subscriberList.addSubscriber(subscriber);
            subscribers.put(o.getClass(), subscriberList);
        }else{
            subscriberList.addSubscriber(subscriber);
        }
    }

    public final void removeSubscriber(Object o){
        SubscriberList subscriberList = subscribers.get(o.getClass());
        if(subscriberList != null){
            subscriberList.clear();
            subscribers.remove(o.getClass());
        }
    }

    public static void register(Object o, Subscriber subscriber){
        getInstance().addSubscriber(o, subscriber);
    }

    public static void unregister(Object o){
        getInstance().removeSubscriber(o);
    }
}
