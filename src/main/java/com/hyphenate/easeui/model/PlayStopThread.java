/*
 * Sleeps three seconds, then stops the owning VoicePlayer's media player if it is still playing.
 * If interrupted, it skips the stop.
 */
package com.hyphenate.easeui.model;

// 3秒后停止播放声音的线程
class PlayStopThread extends Thread {
	final VoicePlayer owner;

	PlayStopThread(VoicePlayer voicePlayer) {
		this.owner = voicePlayer;
	}

	@Override
	public void run() {
		try {
			sleep(3000);
			if (owner.mediaPlayer.isPlaying())
				owner.mediaPlayer.stop();

		} catch (Exception e) {
			//ignore exception
		}
	}
}
