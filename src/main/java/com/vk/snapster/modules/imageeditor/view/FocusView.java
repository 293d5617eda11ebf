/*
 * Drives the focus-blur panel: three image buttons choose no blur, circular focus or linear focus,
 * a seek bar sets the radius, and cancel and apply are forwarded to the FocusListener. Every
 * choice writes the mode and geometry into the editor's focus settings and installs a FilterHost
 * through the listener. For circle and linear it also puts a fresh FocusOverlay into the
 * container. Overlay drags come back through a FocusCallback that stores the values, pushes them
 * into the held blur filter and asks for a render. setFocusCallback must run before any click or
 * restoreMode, since all these paths dereference listener.
 */
package com.vk.snapster.modules.imageeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vk.imaging.filters.FilterHost;
import com.vk.imaging.filters.blur.FocusBlurFilter;
import com.vk.imaging.filters.blur.LinearFocusBlurFilter;
import com.vk.snapster.R;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.view.SeekBarChangeListener;
import com.vk.snapster.view.VkSeekBar;
import com.vk.snapster.view.imageview.SquareHeightImageView;

public class FocusView extends LinearLayout
{
	/**
	 * Set on the first initViews call so that a second call does not inflate the layout again.
	 */
	private boolean initialized = false;
	private SquareHeightImageView blurNoneView;
	private SquareHeightImageView blurCircleView;
	private SquareHeightImageView blurLinearView;
	private TextView radiusLabel;
	private ImageButton cancelButton;
	private ImageButton applyButton;
	private FrameLayout container;
	/**
	 * Gives access to the editor, its focus settings and image state, and receives filter hosts,
	 * render requests, cancel and apply; null until setFocusCallback runs.
	 */
	FocusListener listener;
	/**
	 * Blur filter taken from the last host built for circle or linear mode; setRadius and the
	 * overlay callbacks update it directly instead of rebuilding the host.
	 */
	FocusBlurFilter effect;

	public FocusView(final Context context)
	{
		super(context);
		initViews();
	}

	public FocusView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	public FocusView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Always stores the radius in the focus settings. When a blur filter is held it also pushes
	 * the radius there and requests a render, so the preview follows the seek bar without a new
	 * FilterHost.
	 */
	private void setRadius(float f)
	{
		listener.getEditor().getFocusSettings().setRadius(f);

		if (effect != null)
		{
			effect.setRadius(f);
			listener.requestRender();
		}
	}

	/**
	 * Switches to mode 0: only the none button is marked selected and the seek bar is disabled at
	 * its middle value. A host is built after the mode change, and the container is emptied so no
	 * overlay stays on screen.
	 */
	private void resetToNone(boolean setSeekbar)
	{
		blurNoneView.setSelected(true);
		blurCircleView.setSelected(false);
		blurLinearView.setSelected(false);

		radiusSeekBar.setEnabled(false);

		radiusSeekBar.setValue(0.5f);

		listener.getEditor().getFocusSettings().setMode(0);

		FilterHost host = listener.getEditor().buildFilterHost(true);
		listener.setFilterHost(host);

		container.removeAllViews();
	}

	private void initViews()
	{
		if (initialized == false)
		{
			initialized = true;

			setOrientation(VERTICAL);
			LayoutInflater.from(getContext()).inflate(R.layout.layout_focus, this);

			blurNoneView = (SquareHeightImageView) findViewById(R.id.iv_blur_none);
			blurCircleView = (SquareHeightImageView) findViewById(R.id.iv_blur_circle);
			blurLinearView = (SquareHeightImageView) findViewById(R.id.iv_blur_linear);

			radiusLabel = (TextView) findViewById(R.id.tv_radius);
			radiusSeekBar = (VkSeekBar) findViewById(R.id.sb_radius);

			cancelButton = (ImageButton) findViewById(R.id.ib_cancel);
			applyButton = (ImageButton) findViewById(R.id.ib_apply);

			container = (FrameLayout) findViewById(R.id.fl_image_container);
			// Sized to DensityUtils.getImageSize() so that a match-parent overlay added later
			// takes that height.
			container.getLayoutParams().height = DensityUtils.getImageSize();

			radiusLabel.setText(R.string.transition);

			cancelButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					listener.onCancel();
				}
			});

			applyButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					listener.onApply();
				}
			});

			blurNoneView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					resetToNone(true);
				}
			});

			blurCircleView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					selectCircle(true);
				}
			});

			blurLinearView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					selectLinear(true);
				}
			});

			radiusSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener()
			{
				@Override
				public void onValueChanged(VkSeekBar seekBar, float progress)
				{
					// The radius goes to the settings and the filter first; the overlay is then
					// redrawn from the settings, so it shows the new radius.
					setRadius(progress);
					updateFocusOverlay();
				}
			});
		}
	}

	/**
	 * Created by the latest selectCircle or selectLinear call; updateFocusOverlay does nothing
	 * while it is null.
	 */
	private FocusOverlay focusOverlay;

	/**
	 * Switches to mode 1. When updateDefaults is true, as on a tap, the center, size and radius
	 * reset to 0.5 and the angle to 0. restoreMode passes false, so the stored values survive.
	 */
	final void selectCircle(boolean updateDefaults)
	{
		blurNoneView.setSelected(false);
		blurCircleView.setSelected(true);
		blurLinearView.setSelected(false);

		radiusSeekBar.setEnabled(true);

		listener.getEditor().getFocusSettings().setMode(1);

		if (updateDefaults)
		{
			listener.getEditor().getFocusSettings().setX(0.5f);
			listener.getEditor().getFocusSettings().setY(0.5f);
			listener.getEditor().getFocusSettings().setSize(0.5f);
			listener.getEditor().getFocusSettings().setAngle(0f);
			listener.getEditor().getFocusSettings().setRadius(0.5f);
		}

		// A new overlay of kind 0 is built with the image's aspect ratio and filled from the
		// settings before it is attached, so it first appears at the stored focus.
		focusOverlay = new FocusOverlay(getContext(), 0, listener.getEditor().getImageState().getAspectRatio());
		updateFocusOverlay();

		radiusSeekBar.setValue(listener.getEditor().getFocusSettings().getRadius());

		container.removeAllViews();
		container.addView(focusOverlay, new FrameLayout.LayoutParams(-1, -1));

		// The host is built only after the mode and defaults are written. Its FocusBlurFilter
		// becomes effect, and the null checks skip filter updates when none is held.
		FilterHost host = listener.getEditor().buildFilterHost(true);
		effect = (FocusBlurFilter) host.getFilter(FocusBlurFilter.class);
		listener.setFilterHost(host);

		focusOverlay.setFocusCallback(new FocusCallback()
		{
			@Override
			public void onFocusChanged(float standard_focus_point_x, float standard_focus_point_y, float size, float aspect)
			{
				listener.getEditor().getFocusSettings().setMode(1);
				listener.getEditor().getFocusSettings().setX(standard_focus_point_x);
				listener.getEditor().getFocusSettings().setY(1 - standard_focus_point_y);
				listener.getEditor().getFocusSettings().setSize(size);
				listener.getEditor().getFocusSettings().setAngle((float) Math.toRadians(-aspect + 90f));

				if (effect != null)
				{
					effect.setCenter(listener.getEditor().getFocusSettings().getX(), listener.getEditor().getFocusSettings().getY());
					effect.setSize(listener.getEditor().getFocusSettings().getSize() / 2);
					listener.requestRender();
				}
			}
		});
	}

	/**
	 * Inverse of the callback conversion: y is flipped back and the stored angle becomes degrees
	 * as 90 minus it, so π/2 radians gives 0 and 0 gives 90. The radius is passed unchanged.
	 */
	final void updateFocusOverlay()
	{
		if (focusOverlay != null)
			focusOverlay.setFocus(listener.getEditor().getFocusSettings().getX(), 1 - listener.getEditor().getFocusSettings().getY(), listener.getEditor().getFocusSettings().getSize(), -(float) Math.toDegrees(listener.getEditor().getFocusSettings().getAngle()) + 90f, listener
					.getEditor().getFocusSettings().getRadius());
	}

	/**
	 * Takes the same steps as selectCircle for mode 2, with overlay kind 1. The defaults differ
	 * only in the angle, π/2 radians, which the overlay shows as 0 degrees.
	 */
	final void selectLinear(boolean updateDefaults)
	{
		blurNoneView.setSelected(false);
		blurCircleView.setSelected(false);
		blurLinearView.setSelected(true);

		radiusSeekBar.setEnabled(true);

		listener.getEditor().getFocusSettings().setMode(2);

		if (updateDefaults)
		{
			listener.getEditor().getFocusSettings().setX(0.5f);
			listener.getEditor().getFocusSettings().setY(0.5f);
			listener.getEditor().getFocusSettings().setSize(0.5f);
			listener.getEditor().getFocusSettings().setRadius(0.5f);
			listener.getEditor().getFocusSettings().setAngle((float) Math.toRadians(90));
		}

		focusOverlay = new FocusOverlay(getContext(), 1, listener.getEditor().getImageState().getAspectRatio());
		updateFocusOverlay();

		radiusSeekBar.setValue(listener.getEditor().getFocusSettings().getRadius());

		container.removeAllViews();
		container.addView(focusOverlay, new FrameLayout.LayoutParams(-1, -1));

		FilterHost host = listener.getEditor().buildFilterHost(true);
		// LinearFocusBlurFilter is stored in the FocusBlurFilter field, so setRadius reaches it
		// the same way as the circular filter.
		effect = (LinearFocusBlurFilter) host.getFilter(LinearFocusBlurFilter.class);
		listener.setFilterHost(host);

		focusOverlay.setFocusCallback(new FocusCallback()
		{
			@Override
			public void onFocusChanged(float standard_focus_point_x, float standard_focus_point_y, float size, float aspect)
			{
				listener.getEditor().getFocusSettings().setMode(2);
				listener.getEditor().getFocusSettings().setX(standard_focus_point_x);
				listener.getEditor().getFocusSettings().setY(1 - standard_focus_point_y);
				listener.getEditor().getFocusSettings().setSize(size);

				listener.getEditor().getFocusSettings().setAngle((float) Math.toRadians(-aspect + 90f));

				if (effect != null)
				{
					effect.setCenter(listener.getEditor().getFocusSettings().getX(), listener.getEditor().getFocusSettings().getY());
					effect.setSize(listener.getEditor().getFocusSettings().getSize() / 2);
					effect.setAngle(listener.getEditor().getFocusSettings().getAngle());
					listener.requestRender();
				}
			}
		});
	}

	private VkSeekBar radiusSeekBar;

	/**
	 * Rebuilds the panel for the mode already stored in the settings without resetting defaults; a
	 * value other than 0, 1 or 2 leaves the panel unchanged.
	 */
	public void restoreMode()
	{
		int mode = listener.getEditor().getFocusSettings().getMode();

		if (mode == 0)
			resetToNone(false);
		else if (mode == 1)
			selectCircle(false);
		else if (mode == 2)
			selectLinear(false);
	}

	/**
	 * Stores the listener that every click, seek-bar and overlay handler calls.
	 */
	public void setFocusCallback(FocusListener focusListener)
	{
		this.listener = focusListener;
	}
}
