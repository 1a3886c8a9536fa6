/*
 * Immutable value for one phrase, built from lines of the phrase asset and from favourite rows in
 * the database. The constructor takes English before German, the reverse of the asset's column
 * order.
 */
package com.quamedex.meinenglischerassistent.model;

/**
 * One phrase: its English and German text and the raw resource id of its sound.
 */
public class Phrasebook
{
    private String english_phrase;
    private String german_phrase;
    /**
     * A raw resource id, stored as an INTEGER column in the favourites database.
     */
    private int sound;

    public Phrasebook(String english_phrase, String german_phrase, int sound)
    {
        this.english_phrase = english_phrase;
        this.german_phrase = german_phrase;
        this.sound = sound;
    }

    public String getEnglish_phrase()
    {
        return english_phrase;
    }

    public String getGerman_phrase()
    {
        return german_phrase;
    }

    public int getSound()
    {
        return sound;
    }
}
