/*
 * Binds CategoryTransport rows like CategoryAdapter, but routes taps by the item's name instead of
 * its position. The four transport names store the name in both commonTitle and subtitle and open
 * TransportCategory, which picks its subcategory list from that subtitle. Any other name is stored
 * only as subtitle and opens PhrasebookActivity, leaving Common.title unchanged.
 */
package com.quamedex.meinenglischerassistent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamedex.meinenglischerassistent.Common.Common;
import com.quamedex.meinenglischerassistent.PhrasebookActivity;
import com.quamedex.meinenglischerassistent.R;
import com.quamedex.meinenglischerassistent.TransportCategory;
import com.quamedex.meinenglischerassistent.model.CategoryTransport;

import java.util.ArrayList;

public class CategoryAdapterTransport extends RecyclerView.Adapter<CategoryAdapterTransport.ViewHolder>
{
    /**
     * The constructor replaces this initializer with the caller's list, which is not copied.
     */
    private ArrayList<CategoryTransport> arrayListCategory = new ArrayList<CategoryTransport>();
    private Context context;
    private Typeface tf;

    public CategoryAdapterTransport(ArrayList<CategoryTransport> arrayListCategory, Context context, Typeface tf)
    {
        this.arrayListCategory = arrayListCategory;
        this.context = context;
        this.tf = tf;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_main_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryAdapterTransport.ViewHolder holder, int position)
    {
        CategoryTransport category = arrayListCategory.get(position);
        holder.categoryName.setText(category.getCategory_name());
        holder.categoryName.setTypeface(tf);
        holder.icon.setImageResource(category.getImage_icon());
    }

    @Override
    public int getItemCount()
    {
        return arrayListCategory.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView categoryName;
        ImageView icon;

        public ViewHolder(View itemView)
        {
            super(itemView);

            categoryName = itemView.findViewById(R.id.category_name);
            icon = itemView.findViewById(R.id.img);
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is taken when the tap happens, so it matches the item now at
                    // that index.
                    int position = getAdapterPosition();
                    CategoryTransport category = arrayListCategory.get(position);

                    // These strings must equal the ones TransportCategory.subcategory() tests. For
                    // example, a name "mit dem Zug" would fall through to PhrasebookActivity,
                    // because the transport branch expects "mit den Zug".
                    if (category.getCategory_name().equals("mit dem Auto") ||
                            category.getCategory_name().equals("mit den Zug") ||
                            category.getCategory_name().equals("mit dem Flugzeug") ||
                            category.getCategory_name().equals("mit dem Schiff")

                            )
                    {
                        // Both fields get the same name; TransportCategory reads subtitle for its
                        // action bar and list, and clears both on home.
                        Common.commonTitle = category.getCategory_name();
                        Common.subtitle = category.getCategory_name();
                        Intent transportCategory = new Intent(context, TransportCategory.class);
                        context.startActivity(transportCategory);
                    }
                    else
                    {
                        Common.subtitle = category.getCategory_name();
                        Intent phrasebook = new Intent(context, PhrasebookActivity.class);
                        context.startActivity(phrasebook);
                    }
                }
            });
        }
    }
}
