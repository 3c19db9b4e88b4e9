/*
 * Shows a note carried in a chat message as a scrolling list of text and image blocks. launch puts
 * the message into the intent, and onCreate builds the views before loading the data. loadData
 * reads the attachment's raw JSON, takes a title and a string-encoded JSON array of blocks from
 * its "data" object, and hands the parsed NoteBlock list to NoteContentAdapter. The adapter builds
 * its item views in code, and tapping an image opens it in a full-screen dialog.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ImageRequest;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.activities.BaseLocalActivity;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 笔记详情页 */
public class ChatNoteDetailActivity extends BaseLocalActivity {

  /**
   * Intent key shared by launch, which writes the message, and loadData, which reads it back as a
   * Serializable.
   */
  public static final String EXTRA_MESSAGE = "extra_note_message";

  // 笔记富文本内容块
  public static class NoteBlock {
    /**
     * Only "text" and "image" are tested for, so any other value is shown as text by the adapter.
     */
    public final String type;
    /**
     * For a text block this is the text shown; for an image block it is the address passed to the
     * image loader.
     */
    public final String data;

    public NoteBlock(String type, String data) {
      this.type = type;
      this.data = data;
    }

    public boolean isText() {
      return "text".equals(type);
    }

    public boolean isImage() {
      return "image".equals(type);
    }
  }

  private BackTitleBar titleBar;
  private RecyclerView recyclerView;
  private LinearLayoutManager layoutManager;
  private NoteContentAdapter adapter;

  /**
   * Scales by screen density and truncates toward zero, e.g. 8 dp at density 2.75 gives 22.0, so
   * 22 px, and 6 dp at density 1.5 gives 9 px.
   */
  private int dpToPx(int dp) {
    float density = getResources().getDisplayMetrics().density;
    return (int) (dp * density);
  }

  private void initView() {
    titleBar = findViewById(R.id.noteDetailTitle);
    recyclerView = findViewById(R.id.noteDetailContent);
    titleBar.setOnBackIconClickListener(v -> finish());
    // Default title, replaced by loadData once the message parses.
    titleBar.setTitle(getString(R.string.note_detail_title));
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new NoteContentAdapter();
    recyclerView.setAdapter(adapter);
  }

  public static void launch(Context context, V2NIMMessage message) {
    Intent intent = new Intent(context, ChatNoteDetailActivity.class);
    intent.putExtra(EXTRA_MESSAGE, message);
    context.startActivity(intent);
  }

  private void loadData() {
    // A missing extra closes the page before anything else reads the message.
    V2NIMMessage message = (V2NIMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
    if (message == null) {
      finish();
      return;
    }
    String rawJson = message.getAttachment().getRaw();
    if (TextUtils.isEmpty(rawJson)) {
      finish();
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(rawJson);
      JSONObject data = jsonObject.optJSONObject("data");
      if (data == null) {
        finish();
        return;
      }
      // Falls back to the generic note label when the key is absent or its value is empty.
      String title = data.optString("BurnMessageTitle", "");
      if (TextUtils.isEmpty(title)) {
        title = getString(R.string.msg_type_note);
      }
      titleBar.setTitle(title);

      // 解析富文本内容
      String msgContent = data.optString("BurnMessageContent", "");
      // An absent or empty content string leaves the adapter with its empty list, so only the
      // title shows.
      if (!TextUtils.isEmpty(msgContent)) {
        // The content is a JSON array stored as a string, not a nested array. Each element becomes
        // one block, with type defaulting to "text" and data to "" when absent.
        JSONArray array = new JSONArray(msgContent);
        List<NoteBlock> blocks = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
          JSONObject obj = array.getJSONObject(i);
          String type = obj.optString("type", "text");
          String blockData = obj.optString("data", "");
          blocks.add(new NoteBlock(type, blockData));
        }
        adapter.setBlocks(blocks);

      }
    } catch (Exception e) {
      // Any parse failure, such as malformed content or an array element that is not an object,
      // ends up here and closes the page.
      e.printStackTrace();
      finish();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chat_note_detail_act);
    // initView must run first because loadData writes to titleBar and adapter, which are null
    // until initView assigns them.
    initView();
    loadData();
  }

  // ========= 富文本内容 Adapter =========
  public class NoteContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;

    /**
     * Starts empty, so getItemCount is 0 until setBlocks runs. setBlocks swaps in the caller's
     * list reference.
     */
    private List<NoteBlock> blocks = new ArrayList<>();

    public class TextViewHolder extends RecyclerView.ViewHolder {
      TextView textView;

      public TextViewHolder(TextView tv) {
        super(tv);
        this.textView = tv;
      }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
      ImageView imageView;

      public ImageViewHolder(ImageView iv) {
        super(iv);
        this.imageView = iv;
      }
    }

    @Override
    public int getItemViewType(int position) {

      // Every block that is not "image" gets TYPE_TEXT, including unknown types.
      return blocks.get(position).isImage() ? TYPE_IMAGE : TYPE_TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      if (viewType == TYPE_IMAGE) {
        ImageView imageView = new ImageView(parent.getContext());
        LinearLayout.LayoutParams lp =
            new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dpToPx(8);
        lp.bottomMargin = dpToPx(8);
        lp.leftMargin = dpToPx(16);
        lp.rightMargin = dpToPx(16);
        imageView.setLayoutParams(lp);
        // With a MATCH_PARENT width and a WRAP_CONTENT height, adjustViewBounds makes the height
        // follow the image's aspect ratio.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        return new ImageViewHolder(imageView);
      } else {

        TextView textView = new TextView(parent.getContext());
        LinearLayout.LayoutParams lp =
            new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dpToPx(4);
        lp.bottomMargin = dpToPx(4);
        lp.leftMargin = dpToPx(16);
        lp.rightMargin = dpToPx(16);
        textView.setLayoutParams(lp);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(16);
        // Adds 6 dp of extra space between lines and keeps the line-height multiplier at 1.
        textView.setLineSpacing(dpToPx(6), 1);
        return new TextViewHolder(textView);
      }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      NoteBlock block = blocks.get(position);
      // The holder's class picks the branch. It was created from getItemViewType for the same
      // block, so it matches the block's type.
      if (holder instanceof ImageViewHolder) {
        loadImage(((ImageViewHolder) holder).imageView, block.data, position);
      } else if (holder instanceof TextViewHolder) {
        ((TextViewHolder) holder).textView.setText(block.data);
      }
    }

    @Override
    public int getItemCount() {
      return blocks.size();
    }

    public void setBlocks(List<NoteBlock> blocks) {
      this.blocks = blocks;
      // Rebinds every row, with no per-item change tracking.
      notifyDataSetChanged();
    }

    // 图片加载（300ms 渐显），点击后全屏预览
    private void loadImage(ImageView imageView, String url, int position) {
      ImageRequest request = com.bumptech.glide.ImageLoader.with(imageView.getContext()).load(url);
      com.bumptech.glide.ImageTransition options = new com.bumptech.glide.ImageTransition();
      options.crossFade = new m0.CrossFade(300, false);
      request.transition(options).into(imageView);
      // The listener is set again on each bind, so a recycled view opens the address of the block
      // it currently shows.
      imageView.setOnClickListener(v -> showImagePreviewDialog(imageView.getContext(), url));
    }
  }

  // ========= 图片全屏预览弹窗 =========
  private void showImagePreviewDialog(Context context, String imageUrl) {
    // Fullscreen black theme. The dialog's whole content is the image view, so a tap anywhere
    // dismisses it.
    Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    ImageView imageView = new ImageView(context);
    imageView.setLayoutParams(
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    imageView.setBackgroundColor(Color.BLACK);

    // Loads the same address again into the preview view, without the fade used for list items.
    com.bumptech.glide.ImageLoader.get(context).requestManager(context).load(imageUrl).into(imageView);

    imageView.setOnClickListener(v -> dialog.dismiss());
    dialog.setContentView(imageView);

    // getWindow can return null, so it is checked before the window background is set to black
    // behind the image.
    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }
    dialog.show();
  }
}
