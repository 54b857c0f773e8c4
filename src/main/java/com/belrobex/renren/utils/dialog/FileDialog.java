/*
 * Previews one piece of content under an optional title with cancel and confirm buttons. create
 * shows the dialog so onCreate inflates binding, then picks by type: 1 loads an image URL with
 * Glide, 2 plays a video in vvPreview, 3 renders the string as a QR code bitmap, and any other
 * type shows only the title. Images and QR codes share imageV. Both buttons only report to the
 * listener, which must dismiss the dialog.
 */
package com.belrobex.renren.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belrobex.renren.databinding.DialogFileBinding;
import com.belrobex.renren.utils.qrcode.EncodingUtils;

public class FileDialog extends Dialog {

    private OnButtonClicked listener;
    private DialogFileBinding binding;
    /**
     * Holds the bitmap drawn by the last setQrCode call; null until then.
     */
    private Bitmap qrBitmap = null;

    public interface OnButtonClicked {
        void onResult(boolean confirm, FileDialog dialog);
    }

    public static FileDialog create(Context context, String title, int type, String url, OnButtonClicked listener) {
        FileDialog dialog = new FileDialog(context);
        dialog.show();
        dialog.setListener(listener);
        dialog.setTitle(title);
        // Types 1 and 3 both write into imageV, and only one branch runs per dialog.
        if (type == 2) {
            dialog.setVideo(url);
        } else if (type == 1) {
            dialog.setImage(url);
        } else if (type == 3) {
            dialog.setQrCode(url);
        }
        return dialog;
    }

    public void setImage(String url) {
        // A null URL hides the image view instead of leaving it empty.
        if (url == null) {
            binding.imageV.setVisibility(View.GONE);
        } else {
            binding.imageV.setVisibility(View.VISIBLE);
            Glide
                    .with(getContext())
                    .load(url)
                    .into(binding.imageV);
        }
    }

    public void setListener(OnButtonClicked listener) {
        this.listener = listener;
    }

    public void setQrCode(String url) {
        if (url == null) {
            binding.imageV.setVisibility(View.GONE);
        } else {
            binding.imageV.setVisibility(View.VISIBLE);
            // Rendered at 500x500 pixels; the bitmap is kept in qrBitmap as well as shown.
            qrBitmap = EncodingUtils.createQRCode(url, 500, 500, null, Color.WHITE);
            binding.imageV.setImageBitmap(qrBitmap);
        }
    }

    public void setVideo(String url) {
        if (url == null) {
            binding.vvPreview.setVisibility(View.GONE);
        } else {
            binding.vvPreview.setVisibility(View.VISIBLE);
            // Controls and a completion toast are attached before the path is set, and start()
            // right after setVideoPath begins playback once loaded without a tap.
            binding.vvPreview.setMediaController(new MediaController(getContext()));
            binding.vvPreview.setOnCompletionListener(new MyPlayerOnCompletionListener());
            binding.vvPreview.setVideoPath(url);
            binding.vvPreview.start();
        }
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Only shows a short toast; the video is neither restarted nor closed.
            Toast.makeText(getContext(), "播放完成了", Toast.LENGTH_SHORT).show();
        }
    }

    public FileDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogFileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(false, FileDialog.this);
                }
            }
        });

        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(true, FileDialog.this);
                }
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void setTitle(CharSequence text) {
        // Overrides Dialog.setTitle to write tvTitle instead of the window title, so it needs
        // binding and must run after show(); null hides the title view.
        if (text == null) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(text);
        }
    }
}
