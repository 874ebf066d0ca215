package com.evlatro.ichingpredictions.GameLevels.Elements;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.evlatro.ichingpredictions.Layers.OptionsLayer;
import com.evlatro.ichingpredictions.Managers.DataManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Input field: released over, it asks for a hexagram number in an Android dialog. A number from 1
 * to 64 is shown in the field and opens that hexagram's reading.
 */
public class InputText extends Sprite {
	private static final int mMIN_HEXAGRAMA = 1;
	private static final int mMAX_HEXAGRAMA = 64;

	private final String mTitle;
	private final String mMessage;
	private final Text mText;
	private final Activity mActivity;
	private boolean mIsPassword = false;

	public InputText(float pX, float pY, String pTitle, String pMessage, ITextureRegion pTextureRegion, Font pFont,
			int pTextOffsetX, int pTextOffsetY, VertexBufferObjectManager pVertexBufferObjectManager, Activity pActivity) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		mTitle = pTitle;
		mMessage = pMessage;
		mActivity = pActivity;
		// Room for the longest number accepted
		mText = new Text(pTextOffsetX, pTextOffsetY, pFont, "", String.valueOf(mMAX_HEXAGRAMA).length(), pVertexBufferObjectManager);
		attachChild(mText);
	}

	public void setPassword(boolean pIsPassword) {
		mIsPassword = pIsPassword;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionUp() && pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= getWidth()
				&& pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= getHeight()) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showDialog();
				}
			});
		}
		return true;
	}

	private void showDialog() {
		final EditText input = new EditText(mActivity);
		input.setInputType(InputType.TYPE_CLASS_NUMBER | (mIsPassword ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : 0));
		new AlertDialog.Builder(mActivity)
				.setTitle(mTitle)
				.setMessage(mMessage)
				.setView(input)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialog, int pWhich) {
						onValueEntered(input.getText().toString());
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	// Vacío o fuera de 1..64: no cambia nada y la capa sigue abierta
	private void onValueEntered(String pValue) {
		final int numero;
		try {
			numero = Integer.parseInt(pValue.trim());
		} catch (NumberFormatException e) {
			return;
		}
		if (numero < mMIN_HEXAGRAMA || numero > mMAX_HEXAGRAMA) {
			return;
		}
		mText.setText(String.valueOf(numero));
		DataManager.inicializar();
		DataManager.numeroHexa = String.valueOf(numero);
		DataManager.isConsulta = true;
		DataManager.isOriginal = null;
		OptionsLayer.getInstance().onHideLayer();
	}
}
