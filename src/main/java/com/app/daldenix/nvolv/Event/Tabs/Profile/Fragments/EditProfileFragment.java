package com.app.daldenix.nvolv.Event.Tabs.Profile.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.attendi.profile.v2.MyProfileDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponseParams;

/**
 * Edits the signed-in attendee's name, title, company and bio, filled in from the event's
 * profile; Save sends them (with the profile's e-mail) to the server and goes back.
 */
public class EditProfileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The event data must be loaded before this screen opens. A missing profile only leaves
        // the fields empty.
        final MyProfileDetail profile = DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile();
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        final EditText name = field(layout, "Name", profile != null ? profile.getName() : "");
        final EditText title = field(layout, "Title", profile != null ? profile.getTitle() : "");
        final EditText company = field(layout, "Company", profile != null ? profile.getCompany() : "");
        final EditText bio = field(layout, "Bio", profile != null ? profile.getBio() : "");
        Button save = new Button(getActivity());
        save.setText("Save");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyProfileResponseParams params = new MyProfileResponseParams();
                // The e-mail is not editable here; it is copied from the profile, or sent empty
                // when there is none.
                params.setEmail(profile != null ? profile.getEmail() : "");
                params.setName(name.getText().toString());
                params.setTitle(title.getText().toString());
                params.setCompany(company.getText().toString());
                params.setBio(bio.getText().toString());
                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().updatingApiForMyProfile(params);
                // The screen closes right after the update is started, without waiting for the
                // server's answer.
                getFragmentManager().popBackStack();
            }
        });
        layout.addView(save);
        return layout;
    }

    // Adds a text field with that hint and text.
    private EditText field(LinearLayout layout, String hint, String text) {
        EditText field = new EditText(getActivity());
        field.setHint(hint);
        field.setText(text);
        layout.addView(field);
        return field;
    }
}
