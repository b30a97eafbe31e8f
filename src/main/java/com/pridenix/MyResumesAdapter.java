/*
 * Lists resumes in the platform's one-line row, whose TextView ArrayAdapter fills with each
 * Resume's toString.
 */
package com.pridenix;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row a resume, showing its title.
 */
class MyResumesAdapter extends ArrayAdapter<Resume>
{
    MyResumesAdapter(Context context, ArrayList<Resume> resumes)
    {
        super(context, android.R.layout.simple_list_item_1, resumes);
    }
}
