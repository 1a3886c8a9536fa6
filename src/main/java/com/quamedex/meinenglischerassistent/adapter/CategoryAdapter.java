/*
 * Binds CategoryTransport items, each a name and an icon resource, into activity_main_item1 rows
 * drawn with the supplied typeface. A tap writes the tapped name into Common.title and picks the
 * next screen by row index. Row 11 opens PhrasebookActivity, row 3 opens SubCategoryTransport, and
 * any other row opens SubCategory. The order of the list passed in therefore decides the routing.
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
import com.quamedex.meinenglischerassistent.SubCategory;
import com.quamedex.meinenglischerassistent.SubCategoryTransport;
import com.quamedex.meinenglischerassistent.model.CategoryTransport;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder>
{
    /**
     * The initializer is always replaced by the constructor argument, so the adapter holds the
     * caller's list itself and sees the caller's later changes to it.
     */
    private ArrayList<CategoryTransport> arrayListCategory = new ArrayList<CategoryTransport>();
    private Context context;
    private Typeface tf;

    public CategoryAdapter(ArrayList<CategoryTransport> arrayListCategory, Context context, Typeface tf)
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
    public void onBindViewHolder(CategoryAdapter.ViewHolder holder, int position)
    {
        CategoryTransport category = arrayListCategory.get(position);
        holder.categoryName.setText(category.getCategory_name());
        holder.categoryName.setTypeface(tf);
        // getImage_icon() is used as a drawable resource id.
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
                    // The index is read at tap time rather than bind time, so it follows inserts
                    // and removals made after binding.
                    int position = getAdapterPosition();
                    CategoryTransport category = arrayListCategory.get(position);

                    // Example: tapping row 11 sets title to that row's name, clears subtitle, and
                    // opens PhrasebookActivity. Rows 11 and 3 both clear the subtitle. Every other
                    // row keeps whatever subtitle an earlier screen left in Common.
                    if (position == 11)
                    {
                        Common.title = category.getCategory_name();
                        Common.subtitle = "";
                        Intent phrasebook = new Intent(context, PhrasebookActivity.class);
                        context.startActivity(phrasebook);
                    }
                    else
                    {
                        if (position == 3)
                        {
                            Common.title = category.getCategory_name();
                            Common.subtitle = "";
                            Intent subCategoryTransport = new Intent(context, SubCategoryTransport.class);
                            context.startActivity(subCategoryTransport);
                        }
                        else
                        {
                            Common.title = category.getCategory_name();
                            Intent subCategory = new Intent(context, SubCategory.class);
                            context.startActivity(subCategory);
                        }
                    }
                }
            });
        }
    }
}
