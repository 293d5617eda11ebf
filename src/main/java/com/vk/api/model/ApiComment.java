/*
 * Holds a comment's data read from JSON and prepares what the UI needs to draw it. postprocess
 * sorts the raw attachments into photos, videos and stickers shown as images, links folded into
 * the text, and other attachments listed as text, then sizes the image block through
 * AttachmentLayout. precompileFullComment turns the text and text attachments into a styled
 * CharSequence and a StaticLayout, which the getters cache. precompileComment instead writes a
 * short summary with the author into a builder the caller supplies.
 */
package com.vk.api.model;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.vk.snapster.R;
import com.vk.snapster.viewer.ImageOpener;
import com.vk.snapster.util.MainThreadChecker;
import com.vk.snapster.endpoint.UserLoader;
import com.vk.snapster.main.App;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.main.Fonts;
import com.vk.snapster.main.SpanUtils;
import com.vk.snapster.other.ClickAction;
import com.vk.snapster.other.TextFormatter;
import com.vk.snapster.other.UserLinkSpans;
import com.vk.snapster.view.AttachmentLayout;

import java.util.ArrayList;

public class ApiComment extends ApiObject {
    public boolean can_like;
    public int reply_to_user;
    public ArrayList<ApiAttachment> attachments;
    public ApiPhoto parentPhoto;
    public boolean user_likes;
    public ApiPhoto parentVideo;
    public String text;
    public int from_id;
    public long date;
    public int reply_to_comment;
    public int likes;

    /**
     * These lists are filled only by postprocess and stay null when the comment has no
     * attachments.
     */
    private ArrayList<ZhukovLayoutElement> displayableAttachments;
    private ArrayList<ApiPhoto> photosAttachments;
    private ArrayList<ApiAttachment> textAttachments;

    public ArrayList<ZhukovLayoutElement> getDisplayableAttachments() {
        return displayableAttachments;
    }

    public ApiComment postprocess() {
        if (attachments != null && attachments.size() > 0) {

            photosAttachments = new ArrayList<ApiPhoto>();
            displayableAttachments = new ArrayList<ZhukovLayoutElement>();
            textAttachments = new ArrayList<ApiAttachment>();

            for (ApiAttachment attachment : attachments) {
                // Each attachment lands in exactly one bucket, checked in the order photo, video,
                // sticker, link; one with none of these set, such as an audio or document
                // attachment, goes to textAttachments.
                if (attachment.photo != null) {
                    photosAttachments.add(attachment.photo);
                    displayableAttachments.add(attachment.photo);
                } else {
                    if (attachment.video != null) {
                        displayableAttachments.add(attachment.video);
                    } else {
                        if (attachment.sticker != null) {
                            displayableAttachments.add(attachment.sticker);
                        } else {
                            if (attachment.link != null) {
                                // Link URLs join the text one per line: text "Hi" with links A and
                                // B becomes "Hi\nA\nB".
                                if (TextUtils.isEmpty(text)) {
                                    text = attachment.link.url;
                                } else {
                                    text += "\n" + attachment.link.url;
                                }
                            } else {
                                textAttachments.add(attachment);
                            }
                        }
                    }
                }
            }

            if (displayableAttachments.size() > 0) {
                int attachmentWidth = (int)(DensityUtils.getScreenWidth() - App.getContext().getResources().getDimension(R.dimen.screen_side_padding) - App.getContext().getResources().getDimension(R.dimen.list_side_padding));
                int attachmentHeight;

                // The getClass() test is exact, so a subclass of ApiPhoto takes the multi-item
                // branch. A lone photo keeps its aspect ratio: width 1000 px at ratio 1.5 gives
                // height 666 after truncation.
                if (displayableAttachments.size() == 1 && displayableAttachments.get(0).getClass() == ApiPhoto.class) {
                    attachmentHeight = (int)(attachmentWidth / displayableAttachments.get(0).getAspectRatio());
                } else if (displayableAttachments.size() == 1 && displayableAttachments.get(0).getClass() == ApiVideo.class) {
                    attachmentHeight = (int)(attachmentWidth / displayableAttachments.get(0).getAspectRatio());
                } else if (displayableAttachments.size() == 1 && displayableAttachments.get(0).getClass() == ApiSticker.class) {
                    // A lone sticker is drawn at a fixed 120 dp width instead of the full row.
                    attachmentWidth = DensityUtils.dpToPx(120);
                    attachmentHeight = (int)(attachmentWidth / displayableAttachments.get(0).getAspectRatio());
                } else {
                    // Two or more items get a box whose height DensityUtils derives from the
                    // width, and AttachmentLayout arranges them inside it.
                    attachmentHeight = DensityUtils.heightForWidth(attachmentWidth);
                }

                AttachmentLayout.arrange(attachmentWidth, attachmentHeight, displayableAttachments);
            }
        }

        return this;
    }

    /**
     * One paint shared by every comment; the static block relies on App.getContext() already
     * returning a context when the class is first loaded.
     */
    private static final TextPaint commentsTextPaint;

    static {
        commentsTextPaint = new TextPaint();
        commentsTextPaint.setTextSize(DensityUtils.spToPx(14));
        commentsTextPaint.setAntiAlias(true);
        commentsTextPaint.setColor(App.getContext().getResources().getColor(R.color.text_dark_grey));
        commentsTextPaint.setTypeface(Fonts.getTextTypeface());
    }

    private CharSequence precompiledComment;
    private String precompiledFullText;
    private StaticLayout precompiledCommentLayout;

    public ArrayList<ApiPhoto> getPhotosAttachments() {
        return photosAttachments;
    }

    public ArrayList<ApiAttachment> getTextAttachments() {
        return textAttachments;
    }

    // Cuts the string to the given length, backing up to the last space or line break inside a word
    public String truncate(String longString, int length) {
        // Null, empty, or strings no longer than length come back unchanged.
        if (!TextUtils.isEmpty(longString) && length < longString.length()) {
            String truncated = longString.substring(0, length);
            // Example: truncate("hello world foo", 8) cuts to "hello wo"; the next character 'r'
            // is inside a word, so it backs up to the space at index 5 and returns "hello". If no
            // break lies past index 0, the word is cut mid-way.
            if (longString.charAt(length) != ' ' && longString.charAt(length) != '\n') {
                int lastBreak = Math.max(truncated.lastIndexOf(" "), truncated.lastIndexOf("\n"));
                if (lastBreak > 0) {
                    truncated = truncated.substring(0, lastBreak);
                }
            }
            longString = truncated;
        }
        return longString;
    }

    public void precompileComment(SpannableStringBuilder builder) {
        // When UserLoader does not know the author, nothing at all is appended.
        ApiUser author = UserLoader.getUser(from_id);

        if (author != null) {
            builder.append("[author" + author.id + "|" + author.getFullName() + "]");
            builder.append(' ');

            if (!TextUtils.isEmpty(text)) {
                // Texts of 256 characters or more are cut at a word boundary within the first 255
                // and followed by a styled " [...] ".
                if (text.length() < 256) {
                    builder.append(text);
                } else {
                    builder.append(truncate(text, 255));
                    SpanUtils.appendStyled(builder, 3, " [...] ");
                }
            }

            // A single attachment is summarised according to its type string, not by which member
            // is set.
            if (attachments != null && attachments.size() == 1) {
                if (attachments.get(0).type.equals("audio")) {
                    UserLinkSpans.appendAudio(builder, attachments.get(0).audio, true);
                } else if (attachments.get(0).type.equals("doc")) {
                    UserLinkSpans.appendDocument(builder, attachments.get(0).doc, true);
                } else if (attachments.get(0).type.equals("video")) {
                    UserLinkSpans.appendVideo(builder, attachments.get(0).video, true);
                } else if (attachments.get(0).type.equals("photo")) {
                    UserLinkSpans.appendPhoto(builder, new ClickAction() {
                        @Override
                        public void onClick(Context context) {
                            try {
                                ImageOpener.openPhoto(context, attachments.get(0).photo.getImageUrl());
                            } catch (Exception e) { }
                        }
                    }, true);
                } else if (attachments.get(0).type.equals("sticker")) {
                    UserLinkSpans.appendSticker(builder, new ClickAction() {
                        @Override
                        public void onClick(Context context) {
                            ImageOpener.openSticker(context, attachments.get(0).sticker.getImageUrlForSize(DensityUtils.getScreenWidth()));
                        }
                    }, true);
                }
            } else if (attachments != null && attachments.size() > 1 && TextUtils.isEmpty(text)) {
                // With several attachments and no text, the summary shows two non-breaking spaces
                // and the attachments label instead of listing them.
                builder.append('\u00a0').append('\u00a0').append(App.getContext().getString(R.string.attachments));
            }
        }

    }

    public CharSequence getPrecompiledComment() {
        // text is compared by reference, so any reassignment forces a rebuild even when the new
        // string is equal; returns null if nothing has ever been built.
        if (precompiledComment == null || precompiledFullText != text || precompiledCommentLayout == null) {
            precompileFullComment();
        }
        return precompiledComment;
    }

    public StaticLayout getPrecompiledCommentLayout() {
        if (precompiledComment == null || precompiledFullText != text || precompiledCommentLayout == null) {
            precompileFullComment();
        }
        return precompiledCommentLayout;
    }

    public void precompileFullComment() {
        // Recorded before the emptiness check so the getters can tell later whether text was
        // reassigned since this call.
        precompiledFullText = text;
        // With empty text and no text attachments nothing is built, and any earlier comment and
        // layout are kept.
        if (!TextUtils.isEmpty(this.text) || (textAttachments != null && textAttachments.size() > 0)) {

            SpannableStringBuilder builder = TextFormatter.format(this.text);

            if (textAttachments != null && textAttachments.size() > 0) {
                for (ApiAttachment attachment2 : textAttachments) {
                    // Only audio and document attachments add a line here; other kinds in
                    // textAttachments are skipped. Each starts on a new line unless the builder is
                    // still empty, and ends with its duration or size in parentheses.
                    if (attachment2.audio != null) {
                        if (builder.length() > 0) {
                            builder.append('\n');
                        }
                        UserLinkSpans.appendAudio(builder, attachment2.audio, true);
                        SpanUtils.appendStyled(builder, 3, "(" + MainThreadChecker.format(attachment2.audio.duration) + ")");
                    } else {
                        if (attachment2.doc != null) {
                            if (builder.length() > 0) {
                                builder.append('\n');
                            }
                            UserLinkSpans.appendDocument(builder, attachment2.doc, true);
                            SpanUtils.appendStyled(builder, 3, "(" + MainThreadChecker.format(attachment2.doc.size) + ")");
                        }
                    }
                }
            }

            precompiledComment = builder;
            // Wrapped to the screen width minus 109 dp, with normal alignment, line spacing
            // multiplier 1, no extra spacing and no font padding.
            precompiledCommentLayout = new StaticLayout(precompiledComment, commentsTextPaint, DensityUtils.getScreenWidth() - DensityUtils.dpToPx(109), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        }
    }

    @Override
    public int hashCode() {
        // Uses the same three fields equals compares, so equal comments hash alike; (int)(date ^
        // (date >>> 32)) folds the long's high and low halves together.
        int result = from_id;
        result = 31 * result + (int) (date ^ (date >>> 32));
        result = 31 * result + (int) (id ^ (id >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApiComment that = (ApiComment) o;

        // Comments are equal when author, date and id match, whatever their text, likes or
        // attachments.
        if (date != that.date) return false;
        if (from_id != that.from_id) return false;
        if (id != that.id) return false;

        return true;
    }
}
