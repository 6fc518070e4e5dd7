// Stand-in for Forge's event bus, a class here: each listener gets the events of its parameter
// type, in EventPriority order and, within a priority, in the order they were added.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private final Map<EventPriority, List<Consumer<Event>>> listeners = new EnumMap<>(EventPriority.class);

    /**
     * Any public annotated method is taken, static ones too; Forge's bus rejects static methods
     * when given an instance.
     */
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscription = method.getAnnotation(SubscribeEvent.class);
            if (subscription != null)
                add(subscription.priority(), method.getParameterTypes()[0], event -> invoke(method, target, event));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        add(EventPriority.NORMAL, TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener);
    }

    /**
     * Nothing is returned and no event can be cancelled; Forge's post returns whether the event
     * was cancelled.
     */
    public void post(Event event) {
        for (List<Consumer<Event>> consumers : listeners.values()) {
            for (Consumer<Event> consumer : new ArrayList<>(consumers))
                consumer.accept(event);
        }
    }

    private void add(EventPriority priority, Class<?> type, Consumer<Event> listener) {
        listeners.computeIfAbsent(priority, key -> new ArrayList<>()).add(event -> {
            if (type.isInstance(event))
                listener.accept(event);
        });
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
