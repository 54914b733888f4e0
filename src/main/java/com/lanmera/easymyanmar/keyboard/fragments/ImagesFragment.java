/*
 * Shows a preview keyboard panel above a horizontal, looping picker built from twelve background
 * image names, and turns each picker stop into a saved theme. onCreateView paints the preview from
 * the colors already stored in SessionManager, loads six color lists from resources, and registers
 * this fragment as the picker's item-changed listener. After the picker's first layout, init
 * scrolls it to the stored background index. From then on, onCurrentItemChanged maps the picker
 * position back to an image index, stores that image name and the matching color entries, and
 * recolors the preview with them.
 */
package com.lanmera.easymyanmar.keyboard.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.keyboard.LatinKeyboard;
import com.android.keyboard.LatinKeyboardView;
import com.lanmera.easymyanmar.keyboard.R;
import com.lanmera.easymyanmar.keyboard.adapter.ColorPaletteAdapter;
import com.lanmera.easymyanmar.keyboard.adapter.ShopAdapter;
import com.lanmera.easymyanmar.keyboard.utils.SessionManager;
import com.lanmera.keyboards.library.DSVOrientation;
import com.lanmera.keyboards.library.DiscreteScrollView;
import com.lanmera.keyboards.library.InfiniteScrollAdapter;
import com.lanmera.keyboards.library.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.Arrays;

public class ImagesFragment extends Fragment implements DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
    private DiscreteScrollView itemPicker;
    private Button btnSwitchLanguage;
    private InfiniteScrollAdapter<?> infiniteAdapter;
    /**
     * Drawable resource IDs, kept in the same order as images_names.
     */
    Integer[] images;
    /**
     * Drawable names. They are handed to the picker adapter and saved as the background value;
     * because each contains "keyboard", a saved name is later read back as a drawable rather than
     * as a color.
     */
    String[] images_names;
    private SessionManager sessionManager;
    private LatinKeyboardView latinKeyboardView;
    private LinearLayout inputViewAdds = null;
    /**
     * The same view as inputViewAdds, since both are looked up by R.id.keyboard_panel; the
     * background code goes through this reference.
     */
    LinearLayout keyboard_panel;
    private ImageView btnSettings, btnEmoji, btnTheme;

    /**
     * Lists of color strings for Color.parseColor, all indexed by the image's position in
     * images_names.
     */
    private ArrayList<String> mColorPaletteBackground, mColorPaletteForeground, mColorPaletteOn, mColorPaletteOff, mColorLanguageText, mColorLanguageBackground;
    private ColorPaletteAdapter colorPaletteAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_images, container, false);

        // Fill drawable array
        images = new Integer[]{
                R.drawable.keyboard_bg1,
                R.drawable.keyboard_bg2,
                R.drawable.keyboard_bg3,
                R.drawable.keyboard_bg4,
                R.drawable.keyboard_bg5,
                R.drawable.keyboard_bg6,
                R.drawable.keyboard_bg7,
                R.drawable.keyboard_bg8,
                R.drawable.keyboard_bg9,
                R.drawable.keyboard_bg10,
                R.drawable.keyboard_bg11,
                R.drawable.keyboard_bg12,
        };
        images_names = new String[]{
                "keyboard_bg1",
                "keyboard_bg2",
                "keyboard_bg3",
                "keyboard_bg4",
                "keyboard_bg5",
                "keyboard_bg6",
                "keyboard_bg7",
                "keyboard_bg8",
                "keyboard_bg9",
                "keyboard_bg10",
                "keyboard_bg11",
                "keyboard_bg12",
        };

        // For Keyboard
        sessionManager = new SessionManager(getActivity());
        inputViewAdds = view.findViewById(R.id.keyboard_panel);
        keyboard_panel = view.findViewById(R.id.keyboard_panel);
        latinKeyboardView = view.findViewById(R.id.keyboard);

        // The stored background is either a drawable name such as "keyboard_bg3" or a hex color. A
        // value containing "keyboard" is looked up as a drawable in this package; anything else is
        // parsed as a color, so the default "#F94541" takes the color branch. Color.parseColor
        // throws IllegalArgumentException on text it cannot read.
        if (sessionManager.getBackgroundColor().contains("keyboard")) {
            int backgroundResId = getResources().getIdentifier(sessionManager.getBackgroundColor(), "drawable", getActivity().getPackageName());
            keyboard_panel.setBackgroundResource(backgroundResId);
        } else {
            keyboard_panel.setBackgroundColor(Color.parseColor(sessionManager.getBackgroundColor()));
        }

        btnSettings = view.findViewById(R.id.btn_settings);
        btnEmoji = view.findViewById(R.id.btn_insert_emoticon);
        btnSwitchLanguage = view.findViewById(R.id.btn_switch_language);
        btnTheme = view.findViewById(R.id.btn_theme);

        // The icons and the language button start in the stored colors, so the preview matches the
        // saved theme before the picker moves.
        btnEmoji.setColorFilter(Color.parseColor(sessionManager.getForegroundColor()));
        btnSettings.setColorFilter(Color.parseColor(sessionManager.getForegroundColor()));
        btnTheme.setColorFilter(Color.parseColor(sessionManager.getForegroundColor()));
        btnSwitchLanguage.setTextColor(Color.parseColor(sessionManager.getBtnLanguageForegroundColor()));
        btnSwitchLanguage.setBackgroundColor(Color.parseColor(sessionManager.getBtnLanguageBackgroundColor()));

        // The keyboard here is only a display: previews are off, and key and swipe events go to a
        // listener whose methods all do nothing.
        latinKeyboardView.setPreviewEnabled(false);
        latinKeyboardView.setKeyboard(new LatinKeyboard(getActivity(), R.xml.other, R.integer.keyboard_normal));
        latinKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {

            }

            @Override
            public void onPress(int primaryCode) {

            }

            @Override
            public void onRelease(int primaryCode) {

            }

            @Override
            public void onText(CharSequence text) {

            }

            @Override
            public void swipeDown() {

            }

            @Override
            public void swipeLeft() {

            }

            @Override
            public void swipeRight() {

            }

            @Override
            public void swipeUp() {

            }

        });
        // Redraws every key after the layout is set.
        latinKeyboardView.invalidateAllKeys();

        // onCurrentItemChanged reads each of these lists at the same image index, so each needs an
        // entry for every image in images_names.
        mColorPaletteBackground = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.background)));
        mColorPaletteForeground = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.foreground)));
        mColorPaletteOn = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.btn_on_foreground)));
        mColorPaletteOff = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.btn_off_foreground)));
        mColorLanguageText = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.btn_language_forground)));
        mColorLanguageBackground = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.btn_language_background)));

        itemPicker = view.findViewById(R.id.item_picker);
        itemPicker.setOrientation(DSVOrientation.HORIZONTAL);
        // The listener is registered before the adapter is set, so this fragment receives every
        // item change from the start.
        itemPicker.addOnItemChangedListener(this);
        // Wrapping ShopAdapter in InfiniteScrollAdapter makes the picker loop. As a result,
        // adapter positions are no longer image indices and must go through getRealPosition or
        // getClosestPosition.
        infiniteAdapter = InfiniteScrollAdapter.wrap(new ShopAdapter(getActivity(), images_names));
        itemPicker.setAdapter(infiniteAdapter);
        // Items away from the center shrink to as little as 80% of their size.
        itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.80f)
                .build());

        itemPicker.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removing the listener before calling init means the scroll to the saved image
                // runs once, on the first layout pass, and not on every later layout change.
                itemPicker.removeOnLayoutChangeListener(this);
                init();
            }
        });
        return view;
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        int positionInDataSet = infiniteAdapter.getRealPosition(adapterPosition);
        // Saving the index lets init bring the picker back to this image next time.
        sessionManager.setBackgroundPosition(positionInDataSet);
        latinKeyboardView.invalidateAllKeys();
        // Storing the drawable name, which contains "keyboard", makes later reads of
        // getBackgroundColor take the drawable branch in onCreateView.
        sessionManager.setBackgroundColor(images_names[positionInDataSet]);
        int backgroundResId = getResources().getIdentifier(images_names[positionInDataSet], "drawable", getActivity().getPackageName());
        keyboard_panel.setBackgroundResource(backgroundResId);
        sessionManager.setForegroundColor(mColorPaletteForeground.get(positionInDataSet));
        sessionManager.setBtnOnForegroundColor(mColorPaletteOn.get(positionInDataSet));
        sessionManager.setBtnOffForegroundColor(mColorPaletteOff.get(positionInDataSet));
        sessionManager.setBtnLanguageBackgroundColor(mColorLanguageBackground.get(positionInDataSet));
        sessionManager.setBtnLanguageForegroundColor(mColorLanguageText.get(positionInDataSet));

        // The preview is recolored from the same entries that were just saved, so what is shown
        // agrees with what is stored.
        btnEmoji.setColorFilter(Color.parseColor(mColorPaletteForeground.get(positionInDataSet)));
        btnSettings.setColorFilter(Color.parseColor(mColorPaletteForeground.get(positionInDataSet)));
        btnTheme.setColorFilter(Color.parseColor(mColorPaletteForeground.get(positionInDataSet)));
        btnSwitchLanguage.setTextColor(Color.parseColor(mColorLanguageText.get(positionInDataSet)));
        btnSwitchLanguage.setBackgroundColor(Color.parseColor(mColorLanguageBackground.get(positionInDataSet)));
    }

    /**
     * Turns the stored image index into a position in the looping adapter and smooth-scrolls to
     * it, which then fires onCurrentItemChanged. The stored default is 1, so a fresh install lands
     * on "keyboard_bg2". The instanceof check limits the conversion to when the picker holds the
     * looping adapter.
     */
    public void init() {
        int position = sessionManager.getBackgroundPosition();
        if (itemPicker.getAdapter() instanceof InfiniteScrollAdapter) {
            itemPicker.smoothScrollToPosition(infiniteAdapter.getClosestPosition(position));
        }
    }

}
