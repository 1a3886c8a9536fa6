/*
 * Binds topic names from Category rows to activity_sub_item views, setting the font passed in from
 * the caller. Each holder installs its click listener once, when it is created; the listener looks
 * up the row the holder shows at the moment of the tap, writes that name to the shared Common
 * state and starts PhrasebookActivity.
 */
package com.quamedex.meinenglischerassistent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamedex.meinenglischerassistent.Common.Common;
import com.quamedex.meinenglischerassistent.PhrasebookActivity;
import com.quamedex.meinenglischerassistent.R;
import com.quamedex.meinenglischerassistent.model.Category;

import java.util.ArrayList;

/**
 * Adapter for the topic lists. A tap stores the row's name in Common.subtitle and opens the
 * phrasebook.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder>
{
    /**
     * The initial empty list is always replaced by the constructor's argument; the adapter keeps
     * the caller's list object, not a copy.
     */
    private ArrayList<Category> arrayListCategory = new ArrayList<Category>();
    /**
     * Used to start PhrasebookActivity, so it must be a context that can start activities.
     */
    private Context context;
    private Typeface tf;

    public SubCategoryAdapter(ArrayList<Category> arrayListCategory, Context context, Typeface tf)
    {
        this.arrayListCategory = arrayListCategory;
        this.context = context;
        this.tf = tf;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_sub_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubCategoryAdapter.ViewHolder holder, int position)
    {
        Category category = arrayListCategory.get(position);
        holder.categoryName.setText(category.getCategory_name());
        // The typeface is set on every bind because holders are reused for different rows.
        holder.categoryName.setTypeface(tf);
    }

    @Override
    public int getItemCount()
    {
        return arrayListCategory.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView categoryName;

        public ViewHolder(View itemView)
        {
            super(itemView);

            categoryName = itemView.findViewById(R.id.category_name);
            // The listener is set once per holder, so it reads the position when the tap happens;
            // a captured position would open the wrong topic after the holder is reused.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Category category = arrayListCategory.get(getAdapterPosition());
                    // This must be set before the start, because PhrasebookActivity reads
                    // Common.subtitle in its onCreate.
                    Common.subtitle = category.getCategory_name();
                    Intent phrasebook = new Intent(context, PhrasebookActivity.class);
                    context.startActivity(phrasebook);
                }
            });
        }
    }
}
