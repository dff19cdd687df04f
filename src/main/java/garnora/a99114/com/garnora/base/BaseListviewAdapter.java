/*
 * Base ListView adapter that keeps a caller-supplied list of items and reports its size and items
 * by position. Its add and remove helpers change the list and then call notifyDataSetChanged so
 * the attached view redraws. Subclasses supply getView.
 */
package garnora.a99114.com.garnora.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListviewAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> entityList;

    protected LayoutInflater inflater;

    public BaseListviewAdapter(Context context, List<T> entities) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it also show up here.
        this.entityList = entities;
        inflater = LayoutInflater.from(context);
    }

    public List<T> getData() {
        return entityList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items.
        return entityList != null && entityList.size() > 0 ? entityList.size() : 0;
    }

    public void addData(List<T> entityList) {
        this.entityList.addAll(entityList);
        notifyDataSetChanged();
    }

    public void addFirstItem(T entity) {
        this.entityList.add(0, entity);
        notifyDataSetChanged();
    }

    public void addItem(T entity) {
        this.entityList.add(entity);
        notifyDataSetChanged();
    }

    public void delItem(int position) {
        this.entityList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list. Otherwise the position must be within range.
        return entityList.isEmpty() ? null : entityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
