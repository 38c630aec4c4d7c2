/*
 * Polls the owning VoiceRecorder's MediaRecorder every 100 ms while its isRecording flag stays
 * set, and posts each scaled amplitude to the owner's handler as a Message's what value.
 */
package com.hyphenate.easeui.model;

import android.os.Message;
import android.os.SystemClock;

class AmplitudeSampler implements Runnable {
	final VoiceRecorder owner;

	AmplitudeSampler(VoiceRecorder voiceRecorder) {
		this.owner = voiceRecorder;
	}

	@Override
	public void run() {
		try {
			while (owner.isRecording) {
				Message msg = new Message();
				// getMaxAmplitude peaks at 0x7FFF, so integer math maps readings onto 0..13; e.g.
				// 16384*13/32767 = 6.
				msg.what = owner.mediaRecorder.getMaxAmplitude() * 13 / 0x7FFF;
				owner.handler.sendMessage(msg);
				SystemClock.sleep(100);
			}
		} catch (Exception e) {
			com.hyphenate.util.EMLog.e("voice", e.toString());
		}
	}
}
