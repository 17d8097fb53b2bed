/*
 * Builds a search bar: it reads styled attributes into fields, inflates its child views into
 * itself, and then pushes each value through the same public setters that callers use later.
 * Searches start either from a click on the search button, which goes through
 * SearchButtonClickListener, or from the keyboard's search action; both hand the trimmed text to
 * the OnSearchListener. The class watches its own text: it shows the clear icon and enables the
 * button only while the field holds text, and the clear icon empties the field, which turns both
 * off again. The attributes must be read before inflation and view setup, because every setter
 * reaches into child views that exist only after inflation.
 */
package com.app.duolabox.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.duolabox.R;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.KeyboardUtils;
import com.app.duolabox.util.StringUtils;

public class SearchLayout extends LinearLayout implements TextWatcher {

	private LinearLayout backgroundLayout;
	private LinearLayout editLayout;
	private ImageView backIcon;
	private EditText searchEdit;
	private TextView searchButton;
	private ImageView clearIcon;
	
	private Drawable backIconDrawable;
	private ColorStateList backColor;
	private boolean backVisible;
	private Drawable backgroundDrawable;
	private String hintText;
	private int contentColor;
	private int hintColor;
	private int contentTextSize;
	private ColorStateList searchButtonTextColor;
	private String searchButtonText;
	private int searchButtonTextSize;
	private boolean editable;
	private boolean searchButtonVisible;
	private int editTextSearchMargin;
	

	private View.OnClickListener contentClickListener;

	/**
	 * Package-private so SearchButtonClickListener can read it; while it is null, searches from
	 * both the button and the keyboard are dropped.
	 */
	OnSearchListener searchListener;

	public SearchLayout(Context context) {
		this(context, null);
	}

	public SearchLayout(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SearchLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		// Runs after the super constructor, so getContext() and findViewById work on a fully
		// constructed LinearLayout.
		init(context, attrs);
	}

	/**
	 * Without attrs the styleable is still read, so every field takes its lookup's default.
	 */
	private void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchLayout);
		try {
			backIconDrawable = a.getDrawable(R.styleable.SearchLayout_backIcon);
			backColor = a.getColorStateList(R.styleable.SearchLayout_backIconTint);
			backVisible = a.getBoolean(R.styleable.SearchLayout_showBack, true);
			backgroundDrawable = a.getDrawable(R.styleable.SearchLayout_bgDrawable);
			hintText = a.getString(R.styleable.SearchLayout_hint);
			// The fallback colors come from app resources, so an absent attribute still gives
			// concrete content and hint colors rather than 0.
			contentColor = a.getColor(R.styleable.SearchLayout_textContentColor, context.getResources().getColor(R.color.color_333333));
			hintColor = a.getColor(R.styleable.SearchLayout_hintColor, context.getResources().getColor(R.color.color_999999));
			// The size is stored in pixels: either the attribute as a pixel offset, or 14sp
			// converted and cast, which truncates the fraction. setContextTextSize therefore
			// applies it with COMPLEX_UNIT_PX.
			contentTextSize = a.getDimensionPixelOffset(R.styleable.SearchLayout_textContentSize, (int) DensityUtils.spToPx(context, 14f));
			searchButtonTextColor = a.getColorStateList(R.styleable.SearchLayout_searchButtonTextColor);
			searchButtonText = a.getString(R.styleable.SearchLayout_searchButtonText);
			searchButtonTextSize = a.getDimensionPixelOffset(R.styleable.SearchLayout_searchButtonTextSize, (int) DensityUtils.spToPx(context, 16f));
			editable = a.getBoolean(R.styleable.SearchLayout_canEdit, true);
			searchButtonVisible = a.getBoolean(R.styleable.SearchLayout_searchBtnVisible, true);
			editTextSearchMargin = a.getDimensionPixelOffset(R.styleable.SearchLayout_editMargin, DensityUtils.dpToPx(context, 16f));
		} finally {
			// Recycling inside finally returns the TypedArray even if a lookup throws; no field
			// may be read from it after this point.
			a.recycle();
		}
		// With this as root, the inflated children are attached to the layout, which is what lets
		// initViews find them by id.
		LayoutInflater.from(getContext()).inflate(R.layout.layout_search, this);
		initViews();
	}

	private void initViews() {
		backgroundLayout = findViewById(R.id.background_layout);
		editLayout = findViewById(R.id.edit_layout);
		backIcon = findViewById(R.id.back_icon);
		searchEdit = findViewById(R.id.edit_text);
		searchButton = findViewById(R.id.search_button);
		clearIcon = findViewById(R.id.delete_icon);
		// The field starts empty, so the button starts disabled; from here on onTextChanged keeps
		// it in step with the text.
		searchButton.setEnabled(false);
		// The back icon, tint and background setters ignore null, so any attribute left out of the
		// XML keeps what the inflated layout already defines.
		setBackIcon(backIconDrawable);
		setBackColor(backColor);
		setBackVisible(backVisible);
		setBackgroundColor(backgroundDrawable);
		setHintColor(hintColor);
		setContentColor(contentColor);
		setSearchButtonTextColor(searchButtonTextColor);
		setContextTextSize(contentTextSize);
		setSearchButtonTextSize(searchButtonTextSize);
		setEditable(editable);
		setSearchButtonVisible(searchButtonVisible);
		setEditTextSearchMargin(editTextSearchMargin);
		if (StringUtils.allStringsNotEmpty(hintText)){
			setHintText(hintText);
		}
		if (StringUtils.allStringsNotEmpty(searchButtonText)){
			setSearchButtonText(searchButtonText);
		}
		// Registering this class as the watcher is what drives onTextChanged, and with it the
		// clear icon and the button's enabled state.
		searchEdit.addTextChangedListener(this);
		// Field clicks are forwarded to contentClickListener, which is read when the click
		// happens, so it can be set at any time after construction.
		searchEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (contentClickListener != null) {
					contentClickListener.onClick(v);
				}
			}
		});
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action with non-empty raw text is consumed. For example, "  "
				// hides the keyboard and returns true but trims to "", so onSearch is not called;
				// an empty field returns false and leaves the action to the system.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (searchEdit.getText().length() > 0) {
						//隐藏软键盘
						KeyboardUtils.hideKeyboard(searchEdit);
						if (!TextUtils.isEmpty(getContent().trim())) {
							if (searchListener != null) {
								searchListener.onSearch(getContent().trim());
							}
						}
						return true;
					}
				}
				return false;
			}
		});
		clearIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text fires onTextChanged with length 0, which hides this icon and
				// disables the search button.
				searchEdit.setText("");
			}
		});
	}

	public void setBackVisible(boolean visible) {
		backIcon.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setEditable(boolean editable){
		// Focus, cursor and touch focus are switched together; with all three off, the field still
		// receives clicks, which reach contentClickListener.
		searchEdit.setFocusable(editable);
		searchEdit.setCursorVisible(editable);
		searchEdit.setFocusableInTouchMode(editable);
	}

	public String getContent(){
		return searchEdit.getText().toString();
	}

	public EditText getSearchEditText(){
		return searchEdit;
	}

	public void setSearchButtonVisible(boolean visible){
		searchButton.setVisibility(visible ? VISIBLE : GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any non-empty text enables the button, whitespace included; a click then delivers the
		// trimmed text, for example " " gives onSearch("").
		if(s==null || s.length()==0){
			clearIcon.setVisibility(GONE);
			searchButton.setEnabled(false);
		}else{
			searchButton.setEnabled(true);
			clearIcon.setVisibility(VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}


	/**
	 * @param colorStateList colorStateList
	 * @description 设置返回键图标的颜色
	 */
	public void setBackColor(ColorStateList colorStateList) {
		if (colorStateList != null){
			// Image tint lists exist from API 21 on; on older devices the tint is not applied.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				backIcon.setImageTintList(colorStateList);
			}
		}
	}

	/**
	 * @param drawable drawable
	 * @description 设置返回键图标
	 */
	public void setBackIcon(Drawable drawable) {
		if (drawable != null){
			backIcon.setImageDrawable(drawable);
		}
	}

	/**
	 * @param drawable drawable
	 * @description 设置背景颜色
	 */
	public void setBackgroundColor(Drawable drawable) {
		if (drawable != null){
			backgroundLayout.setBackground(drawable);
		}
	}

	/**
	 * @param content content
	 * @description 设置搜索内容
	 */
	public void setContent(String content) {
		// setText fires the watcher, so the button and clear icon update; the cursor is then moved
		// to the end, a step skipped when content is null.
		searchEdit.setText(content);
		if (content != null) {
			searchEdit.setSelection(content.length());
		}
	}

	/**
	 * @param color color
	 * @description 设置搜索内容颜色
	 */
	public void setContentColor(int color) {
		searchEdit.setTextColor(color);
	}

	/**
	 * @param textSize textSize
	 * @description 设置搜索内容字体大小
	 */
	public void setContextTextSize(int textSize) {
		// The value is taken as pixels to match the units that init stores.
		searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * @param margin margin
	 * @description 设置搜索输入框和搜索按键之间的间隙
	 */
	public void setEditTextSearchMargin(int margin) {
		// The cast requires edit_layout's parent in the inflated layout to be a LinearLayout;
		// setting the params again makes the new right margin take effect.
		LinearLayout.LayoutParams layoutParams = (LayoutParams) editLayout.getLayoutParams();
		layoutParams.rightMargin = margin;
		editLayout.setLayoutParams(layoutParams);
	}

	/**
	 * @param color color
	 * @description 设置搜索hint颜色
	 */
	public void setHintColor(int color) {
		searchEdit.setHintTextColor(color);
	}

	/**
	 * @param hint hint
	 * @description 设置搜索hint内容
	 */
	public void setHintText(String hint) {
		searchEdit.setHint(hint);
	}

	/**
	 * @param clickListener clickListener
	 * @description 设置搜索内容点击事件
	 */
	public void setOnContentClickListener(View.OnClickListener clickListener) {
		// Stored only; the anonymous click handler in initViews reads it on each click.
		contentClickListener = clickListener;
	}

	/**
	 * @param listener listener
	 * @description 设置搜索事件
	 */
	public void setOnSearchListener(OnSearchListener listener) {
		searchListener = listener;
	}

	/**
	 * @param textButton textButton
	 * @description 设置搜索按键内容
	 */
	public void setSearchButtonText(String textButton) {
		searchButton.setText(textButton);
	}

	/**
	 * @param colorStateList colorStateList
	 * @description 设置搜索按键内容颜色
	 */
	public void setSearchButtonTextColor(ColorStateList colorStateList) {
		if (colorStateList != null){
			searchButton.setTextColor(colorStateList);
		}
	}

	/**
	 * @param textSize textSize
	 * @description 设置搜索按键字体大小
	 */
	public void setSearchButtonTextSize(int textSize) {
		searchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * @param textWatcher textWatcher
	 * @description 设置输入框 监听事件
	 */
	public void setTextWatcher(TextWatcher textWatcher) {
		// Adds another watcher alongside the internal one instead of replacing it, so every call
		// stacks one more.
		searchEdit.addTextChangedListener(textWatcher);
	}


	/**
	 * Both search paths pass the text after trim().
	 */
	public interface OnSearchListener {
		void onSearch(String content);
	}
}
