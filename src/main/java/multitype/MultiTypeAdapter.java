package multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import binder.ItemBinder;

/**
 * RecyclerView adapter over a list of items of several kinds: each registered item class is
 * drawn by one of its binders, the class linker choosing which one for each item.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<?> items = Collections.emptyList();
    private final List<Registration<?>> registrations = new ArrayList<>();
    /** Every registered binder; a binder's index here is its view type. */
    private final List<ItemBinder<?, ?>> binders = new ArrayList<>();

    public <T> Registration<T> register(Class<T> clazz) {
        Registration<T> registration = new Registration<>(clazz);
        registrations.add(registration);
        return registration;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (Registration registration : registrations) {
            if (registration.clazz.isInstance(item)) {
                return binders.indexOf(registration.binderFor(position, item));
            }
        }
        throw new IllegalStateException("No binder registered for " + item.getClass().getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binders.get(viewType).createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemBinder binder = binders.get(holder.getItemViewType());
        binder.bindViewHolder(holder, items.get(position));
    }

    /** Picks, for an item, the class of the binder that draws it. */
    public interface ClassLinker<T> {
        Class<? extends ItemBinder<T, ?>> index(int position, T t);
    }

    /** The binders of one item class and the linker choosing between them. */
    public class Registration<T> {
        private final Class<T> clazz;
        private final List<ItemBinder<T, ?>> own = new ArrayList<>();
        private ClassLinker<T> linker;

        Registration(Class<T> clazz) {
            this.clazz = clazz;
        }

        @SafeVarargs
        public final Registration<T> to(ItemBinder<T, ?>... binders) {
            for (ItemBinder<T, ?> binder : binders) {
                own.add(binder);
                MultiTypeAdapter.this.binders.add(binder);
            }
            return this;
        }

        public void withClassLinker(ClassLinker<T> linker) {
            this.linker = linker;
        }

        ItemBinder<T, ?> binderFor(int position, T item) {
            if (linker != null) {
                Class<?> binderClass = linker.index(position, item);
                for (ItemBinder<T, ?> binder : own) {
                    if (binder.getClass() == binderClass) {
                        return binder;
                    }
                }
            }
            return own.get(0);
        }
    }
}
