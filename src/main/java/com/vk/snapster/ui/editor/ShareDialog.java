/*
 * Builds and runs the bottom-sheet share menu for the edited image. Opening the sheet starts one
 * background render through createFileObservable and marks sharing as true. Each of the five
 * buttons is throttled by the same Debouncer and goes through ensureFile, which waits on
 * fileSubject for that render, starts a new render, or reuses savedFile. Results arrive on the
 * main thread, where resetSharing clears the flag and hides progress before the target action
 * runs. Gallery saves copy the file on a background thread and report back by posting to the main
 * thread.
 */
package com.vk.snapster.ui.editor;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.vk.libraries.imageeditor.ImageRenderer;
import com.vk.libraries.imageeditor.ImageState;
import com.vk.libraries.mediapicker.MediaStoreQuery;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.Debouncer;
import com.vk.snapster.android.core.Logger;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.util.FileUtils;
import com.vk.snapster.util.ShareUtils;
import com.vk.snapster.util.UriPathResolver;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class ShareDialog {
    private Activity activity;
    /**
     * One throttle shared by all five buttons: a tap is ignored while it is pending, so a quick
     * series of taps on any mix of buttons runs only the first.
     */
    private final Debouncer clickThrottle = new Debouncer(500L);
    private final ImageState imageState;
    /**
     * Each listener is built once per ShareDialog and reused by every sheet that object shows.
     */
    private final View.OnClickListener instagramClickListener = InstagramClickListener.create(this);
    private final View.OnClickListener facebookClickListener = FacebookClickListener.create(this);

    /**
     * The last rendered file. It is null until a render succeeds, is stored by deliverFile, and is
     * cleared on each showShareDialog and on a render error.
     */
    File savedFile;
    /**
     * Taps that arrive while the opening render is still running subscribe here, and their file
     * then reaches passFile. The subject is created once, in the constructor.
     */
    PublishSubject<File> fileSubject;

    private final ProgressListener progressListener;
    private final View.OnClickListener vkClickListener = VkShareClickListener.create(this);
    private final View.OnClickListener saveClickListener = SaveClickListener.create(this);
    /**
     * Once set, further gallery saves only repeat the toast and copy nothing until the sheet is
     * shown again.
     */
    private boolean photoSaved;
    private final View.OnClickListener shareClickListener = ShareClickListener.create(this);
    /**
     * True from showShareDialog until resetSharing. While it is true, ensureFile waits for the
     * running render rather than starting a second one.
     */
    private AtomicBoolean sharing;

    public ShareDialog(Activity activity,
            ProgressListener progressListener, ImageState imageState) {
        this.activity = activity;
        this.progressListener = progressListener;
        this.imageState = imageState;
        this.photoSaved = false;
        this.sharing = new AtomicBoolean(false);
        this.fileSubject = PublishSubject.create();
    }

    /**
     * Inflates a row-style item; createBigShareItem does the same with the large layout. Both put
     * the listener on the whole item, not only on the icon.
     */
    private View createShareItem(int iconResId, int titleResId, View.OnClickListener onClickListener) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.view_share_item, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_icon);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
        imageView.setImageResource(iconResId);
        textView.setText(titleResId);
        inflate.setOnClickListener(onClickListener);
        return inflate;
    }

    private View createFooter(Activity activity) {
        return new FixedHeightView(this, activity);
    }

    // Waits for the export in progress, starts a new export, or reuses the exported file.
    private void ensureFile(Action1<File> action) {
        // Example: a tap during the opening render finds sharing true, so progress shows and the
        // action waits for fileSubject. After a failed render, sharing is false and savedFile is
        // null, so a fresh render starts.
        if (this.sharing.get()) {
            showProcessing();
            this.fileSubject.subscribe(PassFileAction.create(this, action));
        } else if (this.savedFile == null) {
            showProcessing();
            createFileObservable().subscribe(DeliverFileAction.create(this, action), ErrorConsumer.create(this));
        } else {
            // Cached path: nothing is rendered, so progress is hidden here and the action runs at
            // once on the calling thread.
            this.progressListener.hideProgress();
            action.call(this.savedFile);
        }
    }

    private View createBigShareItem(int iconResId, int titleResId, View.OnClickListener onClickListener) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.view_share_item_big, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_icon);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
        imageView.setImageResource(iconResId);
        textView.setText(titleResId);
        inflate.setOnClickListener(onClickListener);
        return inflate;
    }

    /**
     * Callers run this before acting on a delivered file and after a render error, so the flag and
     * the indicator are cleared on both outcomes.
     */
    final void resetSharing() {
        this.sharing.set(false);
        this.progressListener.hideProgress();
    }

    private Observable<File> createFileObservable() {
        // Rendering runs on the IO scheduler and results are observed on the main thread, where
        // the actions touch views and start activities. Observable.create is cold, so every
        // subscribe renders again; ensureFile checks sharing and savedFile first to avoid that.
        return Observable.create(SubscriberStarter.create(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private View createTitleView() {
        return LayoutInflater.from(this.activity).inflate(R.layout.view_share_title, null);
    }

    /**
     * The copy is sent to a background thread; saveToGallery reports its outcome by posting
     * runnables back to the main thread.
     */
    final void saveOrNotify(File file) {
        if (this.photoSaved) {
            Toast.makeText(this.activity, R.string.photo_saved, Toast.LENGTH_SHORT).show();
        } else {
            App.runInBackground(SaveToGalleryTask.create(this, file));
        }
    }

    private View createDividerView() {
        return LayoutInflater.from(this.activity).inflate(R.layout.view_divider, null);
    }

    /**
     * Weight 1 with wrap-content width lets the three large items share the row's spare width
     * equally.
     */
    private LinearLayout.LayoutParams createWeightParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        return layoutParams;
    }

    private void showNotInstalled() {
        Toast.makeText(this.activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
    }

    private synchronized void showProcessing() {
        this.progressListener.showProgress("", this.activity.getString(R.string.processing_image));
    }

    /**
     * Does nothing without an activity. It stacks a title, three large target items, a divider,
     * the save and share rows and a footer inside a scroll view, and shows them as a bottom sheet
     * that closes on an outside touch.
     */
    public void showShareDialog() {
        if (this.activity != null) {
            ScrollView scrollView = new ScrollView(this.activity);
            LinearLayout linearLayout = new LinearLayout(this.activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundColor(Color.WHITE);
            linearLayout.addView(createTitleView());
            scrollView.addView(linearLayout);
            LinearLayout linearLayout2 = new LinearLayout(this.activity);
            linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2.setPadding(0, 0, 0, ScreenUtils.dpToPx(24));
            linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout2.addView(createBigShareItem(R.drawable.ic_sharing_vk, R.string.vkontakte, this.vkClickListener), createWeightParams());
            linearLayout2.addView(createBigShareItem(R.drawable.ic_sharing_instagram, R.string.instagram, this.instagramClickListener), createWeightParams());
            linearLayout2.addView(createBigShareItem(R.drawable.ic_sharing_facebook, R.string.facebook, this.facebookClickListener), createWeightParams());
            linearLayout.addView(createDividerView());
            linearLayout.addView(createShareItem(R.drawable.ic_sharing_download, R.string.save_to_gallery, this.saveClickListener));
            linearLayout.addView(createShareItem(R.drawable.ic_sharing_share, R.string.share_other, this.shareClickListener));
            linearLayout.addView(createFooter(this.activity));
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.activity);
            bottomSheetDialog.setContentView(scrollView);
            bottomSheetDialog.setCanceledOnTouchOutside(true);
            bottomSheetDialog.show();
            // Per-sheet state is reset after showing, so a reopened sheet forgets the previous
            // file and saved flag. sharing is set before the subscribe, so taps during the render
            // wait for it.
            this.savedFile = null;
            this.photoSaved = false;
            this.sharing.set(true);
            // The returned subscription is discarded, and nothing here unsubscribes it.
            createFileObservable().subscribe(new FileSubscriber(this));
        }
    }

    /**
     * Same pattern as the other buttons: ignore the tap while throttled, restart the throttle,
     * then obtain the file and open the system chooser.
     */
    void onShareClick(View view) {
        if (!this.clickThrottle.isPending()) {
            this.clickThrottle.restart();
            ensureFile(ShareChooserCallback.create(this));
        }
    }

    /**
     * Handles a freshly rendered file: it resets the flag and progress, keeps the file for later
     * taps, then runs the target action.
     */
    void deliverFile(Action1 action, File file) {
        resetSharing();
        this.savedFile = file;
        action.call(file);
    }

    /**
     * Renders the final image and emits it. On failure the exception is logged and passed on as
     * the error (onShareError, FileSubscriber.onError); no file is emitted.
     */
    void exportImage(Subscriber<? super File> observer) {
        // The render runs to the end even if the subscriber leaves meanwhile; only the emission is
        // skipped in that case.
        observer.onStart();
        try {
            File renderFinal = ImageRenderer.renderFinal(this.imageState);
            if (!observer.isUnsubscribed()) {
                observer.onNext(renderFinal);
                observer.onCompleted();
            }
        } catch (Exception e) {
            Logger.logException(e);
            observer.onError(e);
        }
    }

    void shareChooser(File file) {
        ShareUtils.shareChooser(this.activity, Uri.fromFile(file));
    }

    /**
     * Clearing savedFile makes the next tap start a new render through ensureFile.
     */
    void onShareError(Throwable th) {
        resetSharing();
        this.savedFile = null;
    }

    /**
     * Posted from saveToGallery when copying the file throws an IOException.
     */
    void showSaveError() {
        if (this.activity != null) {
            Toast.makeText(this.activity, R.string.error_occurred_while_saving_a_photo, Toast.LENGTH_SHORT).show();
        }
    }

    void onSaveClick(View view) {
        if (!this.clickThrottle.isPending()) {
            this.clickThrottle.restart();
            ensureFile(SaveCallback.create(this));
        }
    }

    /**
     * Unlike deliverFile, this does not store the file in savedFile.
     */
    void passFile(Action1 action, File file) {
        resetSharing();
        action.call(file);
    }

    void shareToFacebook(File file) {
        ShareUtils.shareToFacebook(this.activity, Uri.fromFile(file));
    }

    /**
     * Posted from saveToGallery after the copy succeeds. Without an activity the flag stays false,
     * so a later save tap copies the file again.
     */
    void markSaved() {
        if (this.activity != null) {
            this.photoSaved = true;
            Toast.makeText(this.activity, R.string.photo_saved, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The app-package check comes before ensureFile, so a missing app shows a toast and starts no
     * render.
     */
    void onFacebookClick(View view) {
        if (!this.clickThrottle.isPending()) {
            this.clickThrottle.restart();
            if (!UriPathResolver.isPackageInstalled(this.activity, "com.facebook.katana")) {
                showNotInstalled();
            } else {
                ensureFile(FacebookShareCallback.create(this));
            }
        }
    }

    void shareToInstagram(File file) {
        ShareUtils.shareToInstagram(this.activity, Uri.fromFile(file));
    }

    void onInstagramClick(View view) {
        if (!this.clickThrottle.isPending()) {
            this.clickThrottle.restart();
            if (!UriPathResolver.isPackageInstalled(this.activity, "com.instagram.android")) {
                showNotInstalled();
            } else {
                ensureFile(InstagramShareCallback.create(this));
            }
        }
    }

    void shareToVk(File file) {
        ShareUtils.shareToVk(this.activity, Uri.fromFile(file));
    }

    void onVkClick(View view) {
        if (!this.clickThrottle.isPending()) {
            this.clickThrottle.restart();
            if (!UriPathResolver.isPackageInstalled(this.activity, "com.vkontakte.android")) {
                showNotInstalled();
            } else {
                ensureFile(VkShareCallback.create(this));
            }
        }
    }

    /**
     * Runs on a background thread. It copies the rendered file to the path FileUtils derives from
     * it, asks the media store to scan the copy, then posts markSaved. An IOException from the
     * copy or scan posts the error toast instead.
     */
    void saveToGallery(File file) {
        File savedPhotoFile = FileUtils.savedPhotoFile(file);
        try {
            FileUtils.copyFile(file, savedPhotoFile);
            MediaStoreQuery.scanImage(App.getAppContext(), savedPhotoFile, new MediaScanCallback(this));
            App.postOnMain(MarkSavedRunnable.create(this));
        } catch (IOException e) {
            App.postOnMain(SaveErrorRunnable.create(this));
        }
    }
}
