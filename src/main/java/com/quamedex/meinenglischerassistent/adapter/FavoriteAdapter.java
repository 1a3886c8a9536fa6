/*
 * Lists Phrasebook entries with their English and German text and a star showing whether a saved
 * word with the same German phrase is in the database. Tapping a row plays its sound through one
 * shared MediaPlayer and expands that row, collapsing the one expanded before through
 * notifyItemChanged. Tapping the star adds or removes the entry through DBSQLiteHandler and flips
 * the icon and tag in place without rebinding. setFilter swaps in a copy of a new list and rebinds
 * every row.
 */
package com.quamedex.meinenglischerassistent.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamedex.meinenglischerassistent.R;
import com.quamedex.meinenglischerassistent.model.Phrasebook;
import com.quamedex.meinenglischerassistent.sql.DBSQLiteHandler;

import java.io.IOException;
import java.util.ArrayList;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder>
{
    /**
     * A single player shared by all rows; it holds the most recently started clip and is null
     * until the first row tap.
     */
    public MediaPlayer mp;
    private ArrayList<Phrasebook> arrayListPhrasebook = new ArrayList<>();
    /**
     * Index of the expanded row; NO_POSITION means none is expanded.
     */
    private int expandedPosition = RecyclerView.NO_POSITION;
    private Context context;

    /**
     * Created once per adapter from the constructor's context and used for every star lookup and
     * change.
     */
    DBSQLiteHandler dbHandler;

    public FavoriteAdapter(ArrayList<Phrasebook> arrayListPhrasebook, Context context)
    {
        this.arrayListPhrasebook = arrayListPhrasebook;
        this.context = context;
        dbHandler = new DBSQLiteHandler(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_phrasebook_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        final Phrasebook phrasebook = arrayListPhrasebook.get(position);
        holder.englishPhrase.setText(phrasebook.getEnglish_phrase());
        holder.germanPhrase.setText(phrasebook.getGerman_phrase());

        // Reads the full saved list from the database on every bind, so the star always reflects
        // the database rather than earlier taps.
        if (checkFavouriteItem(phrasebook))
        {
            holder.favorite.setImageResource(android.R.drawable.btn_star_big_on);
            holder.favorite.setTag("filled");
            holder.starred = true;
        }
        else
        {
            holder.favorite.setImageResource(android.R.drawable.btn_star_big_off);
            holder.favorite.setTag("empty");
            holder.starred = false;
        }

        // Because expandedPosition is a single index, at most one row shows llgone at any time.
        if (position == expandedPosition)
        {
            holder.llgone.setVisibility((View.VISIBLE));
        }
        else
        {
            holder.llgone.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so it captures the phrasebook now bound to this
        // holder, not an earlier one.
        holder.llMain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The previous clip is stopped and released first, so only one sound plays at a
                // time and no player is left holding its resources.
                if (mp != null)
                {
                    mp.stop();
                    mp.reset();
                    mp.release();
                }

                // getSound() is passed as a raw resource id; the new player replaces the shared
                // one.
                mp = MediaPlayer.create(context, phrasebook.getSound());
                try
                {
                    mp.prepare();
                } catch (IllegalStateException e)
                {
                    e.printStackTrace();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
                mp.start();

                // The check skips NO_POSITION (-1), so the first tap refreshes only the new row.
                // Example: row 2 expanded, tap row 5: row 2 rebinds collapsed, expandedPosition
                // becomes 5, and row 5 rebinds expanded. Tapping the expanded row again leaves it
                // expanded.
                if (expandedPosition >= 0)
                {
                    notifyItemChanged(expandedPosition);
                }
                // Uses the holder's current position, not the position captured when this listener
                // was made.
                expandedPosition = holder.getPosition();
                notifyItemChanged(expandedPosition);
            }
        });
    }

    /**
     * Matches on German phrase only, using exact equals, and stops at the first hit. A null result
     * from the database counts as not saved, and an empty list returns false.
     */
    public boolean checkFavouriteItem(Phrasebook checkStarredItem)
    {
        boolean check = false;
        ArrayList<Phrasebook> itemsInDB = dbHandler.getWords();
        if (itemsInDB != null)
        {
            for (Phrasebook word : itemsInDB)
            {
                if (word.getGerman_phrase().equals(checkStarredItem.getGerman_phrase()))
                {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    @Override
    public int getItemCount()
    {
        return arrayListPhrasebook.size();
    }

    /**
     * Copies newList into a fresh list, so later changes to the caller's list do not reach the
     * adapter. expandedPosition is kept, so whatever row sits at that index in the new list shows
     * expanded.
     */
    public void setFilter(ArrayList<Phrasebook> newList)
    {
        arrayListPhrasebook = new ArrayList<>();
        arrayListPhrasebook.addAll(newList);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        TextView englishPhrase, germanPhrase;
        ImageView favorite;
        LinearLayout llgone, llMain, llFavorite;
        /**
         * This flag is set with the star on every bind and flips on every star tap, so it matches
         * the tag even when the holder was last bound to another row.
         */
        boolean starred = false;

        public ViewHolder(View itemView)
        {
            super(itemView);
            englishPhrase = itemView.findViewById(R.id.tvEnglish);
            germanPhrase = itemView.findViewById(R.id.tvGerman);
            favorite = itemView.findViewById(R.id.imgFavorite);
            llgone = itemView.findViewById(R.id.llGone);
            llMain = itemView.findViewById(R.id.llMain);
            llFavorite = itemView.findViewById(R.id.llFavorite);

            llFavorite.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Both conditions hold together after a bind of an unsaved entry. Example:
                    // unsaved row: tag "empty", starred false, so the tap adds the entry, sets
                    // "filled", and starred becomes true. The next tap takes the else branch and
                    // removes it.
                    if (favorite.getTag().toString().equalsIgnoreCase("empty") && !starred)
                    {
                        // The position is read at tap time so the entry saved or removed is the
                        // one shown now.
                        dbHandler.addWord(arrayListPhrasebook.get(getAdapterPosition()));
                        favorite.setTag("filled");
                        favorite.setImageResource(android.R.drawable.btn_star_big_on);
                    }
                    else
                    {
                        // Any state other than empty-and-unstarred is treated as saved and removes
                        // the entry, matched by the handler.
                        dbHandler.removeWord(arrayListPhrasebook.get(getAdapterPosition()));
                        favorite.setTag("empty");
                        favorite.setImageResource(android.R.drawable.btn_star_big_off);
                    }
                    starred = !starred;
                }
            });
        }
    }
}
