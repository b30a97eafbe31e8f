/*
 * Lists the current user's resumes and opens ResumeDetailsActivity for the tapped one. The chosen
 * resume is passed through AppSession.currentResume rather than the Intent, so it must be set
 * before startActivity, as the click handler does.
 */
package com.pridenix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class MyResumesActivity extends MenuWrapperActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_resumes);

        MyResumesAdapter adapter = new MyResumesAdapter(this, AppSession.currentUser.resumes);

        final ListView listview = (ListView)findViewById(R.id.resumesList);
        listview.setAdapter(adapter);
        listview.setItemsCanFocus(true);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                AppSession.currentResume = (Resume)listview.getItemAtPosition(position);

                Intent intent = new Intent(listview.getContext(), ResumeDetailsActivity.class);
                listview.getContext().startActivity(intent);
            }
        });
    }
}
