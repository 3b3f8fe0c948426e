/* 替身：BaseRecyclerViewAdapterHelper 2.x，空数据显示空布局，显示到最后一项时加载更多。 */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final int layoutResId;
    private List<T> data;
    private int emptyLayoutResId;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        setNewData(data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    /**
     * Refreshes the whole list, where the library notifies only the inserted range.
     */
    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<>() : newData;
        loading = false;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void setEnableLoadMore(boolean enable) {
        loading = !enable;
    }

    @Override
    public int getItemCount() {
        // Counts no header, footer or load-more row, unlike the library.
        return data.isEmpty() && emptyLayoutResId != 0 ? 1 : data.size();
    }

    /** 空布局的类型是它的布局 id，数据项是 0 */
    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? emptyLayoutResId : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? layoutResId : viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (data.isEmpty()) return;
        convert(holder, data.get(position));
        // With no listener set, a click throws NullPointerException here; the library binds the
        // click handler only when a listener is set.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, holder.getAdapterPosition()));
        if (position == data.size() - 1 && loadMoreListener != null && !loading) {
            loading = true;
            loadMoreListener.onLoadMoreRequested();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
