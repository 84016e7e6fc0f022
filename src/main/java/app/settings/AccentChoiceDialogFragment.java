/*
 * Shows a radio-button dialog for picking an English voice-over accent and reports the pick to the
 * hosting activity. newInstance stores the currently chosen country name in the fragment
 * arguments. onCreateDialog reads that name back to pre-check the matching button. It then
 * installs a change listener that maps the tapped button to an entry of
 * VoiceOverSettingsActivity.ACCENT_NAMES, passes it to the AccentListener captured in onAttach,
 * and dismisses the dialog. The listener reference is held only between onAttach and onDetach.
 */
package app.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.startscreen.settings.VoiceOverSettingsActivity;

public class AccentChoiceDialogFragment extends DialogFragment
{
    /**
     * Hosting activity cast to AccentListener in onAttach and set back to null in onDetach, so it
     * is non-null only while the fragment is attached.
     */
    private AccentListener callback;

    /**
     * The country name goes into the arguments Bundle, which the framework restores when it
     * recreates the fragment. The name must match one of the case labels in onCreateDialog
     * character for character, or no button starts checked.
     */
    public static AccentChoiceDialogFragment newInstance(String chosenCountry)
    {
        Bundle arguments = new Bundle();
        arguments.putString("chosen_country_arg",chosenCountry);
        AccentChoiceDialogFragment fragment = new AccentChoiceDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Only an Activity context is cast; if that activity does not implement AccentListener,
        // the cast throws ClassCastException.
        if (context instanceof Activity) {
            callback = (AccentListener) context;
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        callback = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.accent_choice_dialog,null);
        RadioGroup radioGroup = view.findViewById(R.id.accent_choice_radio_group);
        // A missing argument falls back to an empty string, which matches no case, so the dialog
        // opens with nothing selected.
        String chosenEnglishAccent = getArguments().getString("chosen_country_arg", "");
        // Pre-checking happens before the change listener is set below, so this initial selection
        // neither calls selectAccent nor dismisses the dialog.
        switch (chosenEnglishAccent)
        {
            case "United Kingdom":
                RadioButton radioButtonUK = radioGroup.findViewById(R.id.radio_button_uk);
                radioButtonUK.setChecked(true);
                break;
            case "U.S.":
                RadioButton radioButtonUS = radioGroup.findViewById(R.id.radio_button_us);
                radioButtonUS.setChecked(true);
                break;
            case "Austrailia":
                RadioButton radioButtonAustralia = radioGroup.findViewById(R.id.radio_button_austrailia);
                radioButtonAustralia.setChecked(true);
                break;
            case "Canada":
                RadioButton radioButtonCanada = radioGroup.findViewById(R.id.radio_button_canada);
                radioButtonCanada.setChecked(true);
                break;
            case "India":
                RadioButton radioButtonIndia = radioGroup.findViewById(R.id.radio_button_india);
                radioButtonIndia.setChecked(true);
                break;
            case "Singapore":
                RadioButton radioButtonSingapore = radioGroup.findViewById(R.id.radio_button_singapore);
                radioButtonSingapore.setChecked(true);
                break;
            case "New Zealand":
                RadioButton radioButtonNZ = radioGroup.findViewById(R.id.radio_button_nz);
                radioButtonNZ.setChecked(true);
                break;
            case "South Africa":
                RadioButton radioButtonSA = radioGroup.findViewById(R.id.radio_button_sa);
                radioButtonSA.setChecked(true);
                break;
            case "Ireland":
                RadioButton radioButtonIreland = radioGroup.findViewById(R.id.radio_button_ireland);
                radioButtonIreland.setChecked(true);
                break;
        }
        // A tap on a different button reports its accent and closes the dialog. The ACCENT_NAMES
        // index order used here is UK 0, Ireland 1, US 2, Canada 3, Australia 4, India 5,
        // Singapore 6, New Zealand 7, South Africa 8, which differs from the order of the switch
        // above. Any change to that array must keep these indices in step.
        radioGroup.setOnCheckedChangeListener((group, checkedId) ->
        {
            final Dialog dialog = getDialog();
            // With no dialog present there is nothing to dismiss, so the tap is ignored without a
            // callback.
            if (dialog == null)
            {
                return;
            }
            if (checkedId == R.id.radio_button_uk)
            {
                callback.selectAccent(VoiceOverSettingsActivity.ACCENT_NAMES[0]);
            }
            else if (checkedId == R.id.radio_button_ireland)
            {
                callback.selectAccent(VoiceOverSettingsActivity.ACCENT_NAMES[1]);
            }
            else if (checkedId == R.id.radio_button_us)
            {
                callback.selectAccent(VoiceOverSettingsActivity.ACCENT_NAMES[2]);
            }
            else if(checkedId == R.id.radio_button_canada)
            {
                callback.selectAccent(VoiceOverSettingsActivity.ACCENT_NAMES[3]);
            }
            else if (checkedId == R.id.radio_button_austrailia)
            {
                callback.selectAccent(VoiceOverSettingsActivity.ACCENT_NAMES[4]);
            }
            else if (checkedId == R.id.radio_button_india)
            {
                callback.selectAccent(VoiceOverSettingsActivity.ACCENT_NAMES[5]);
            }
            else if (checkedId == R.id.radio_button_singapore)
            {
                callback.selectAccent(VoiceOverSettingsActivity.ACCENT_NAMES[6]);
            }
            else if (checkedId == R.id.radio_button_nz)
            {
                callback.selectAccent(VoiceOverSettingsActivity.ACCENT_NAMES[7]);
            }
            else if (checkedId == R.id.radio_button_sa)
            {
                callback.selectAccent(VoiceOverSettingsActivity.ACCENT_NAMES[8]);
            }
            // An id that matches none of the branches still closes the dialog, but makes no
            // callback.
            dialog.dismiss();
        });
        // The inflated view holds all the controls, so no buttons are added; the dialog closes
        // through a selection or a normal cancel.
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setTitle("Choose english accent")
                .create();
    }
}
