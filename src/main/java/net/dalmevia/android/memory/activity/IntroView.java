package net.dalmevia.android.memory.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import net.dalmevia.android.memory.GamePreferences;

import no.dalmevia.j2me.android.memory.R;

/**
 * Plays the intro: the letters drop in one at a time, drawn by a worker thread that starts when
 * the surface exists and is joined when it is destroyed.
 */
public class IntroView extends SurfaceView implements SurfaceHolder.Callback {

	/** The thread that actually draws the animation */
    private IntroThread thread;

    
    
    public IntroThread getThread() {
		return thread;
	}

    //***************************************************************************************************
    
	public IntroView(Context context, AttributeSet attrs) {
		super(context, attrs);
        // register our interest in hearing about changes to our surface
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);

        // create the animation thread
        thread = new IntroThread(holder, context, new Handler() {

            @Override
            public void handleMessage(Message m) {
            }
        });

        setFocusable(true); // make sure we get key events
	}

	//***************************************************************************************************
	
	/**
	 * Sets the game preferences to the thread. Used to determine screen density and size, and thereby the layout positions
	 * @param gamePreferences
	 */
	public void setGamePreferences(final GamePreferences gamePreferences) {
		// The thread exists from the constructor on, so this only forwards. Until it is called,
		// calculateImageSpace uses a 75 pixel cell.
		if(this.thread != null){this.thread.setGamePreferences(gamePreferences);}
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		 // A thread runs only once, so a surface created again after one was destroyed gets a new
		 // thread, which plays the intro from its start.
		 if(thread.getState() == Thread.State.TERMINATED){
			 GamePreferences gamePreferences = thread.gamePreferences;
			 thread = new IntroThread(holder, getContext(), new Handler());
			 thread.setGamePreferences(gamePreferences);
		 }
		 // The flag must be true before start, or run() finds the loop condition false and returns
		 // at once.
		 thread.setRunning(true);
         thread.start();
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// we have to tell thread to shut down & wait for it to finish, or else
        // it might touch the Surface after we return and explode
        boolean retry = true;
        // Clearing the flag ends the loop after the current frame. The join is retried on
        // interruption so this method never returns while the thread can still draw.
        thread.setRunning(false);
        while (retry) {
            try {
                thread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Rescales the background to the real surface size.
		thread.setSurfaceSize(width, height);	
	}

	//****************************************************************************************************
	//* 																																		//
	//* 									THREAD CLASS																				 //
	//* 																																		//
	//****************************************************************************************************

	class IntroThread extends Thread {



		private SurfaceHolder mSurfaceHolder;

		// *********************************************************************************************

		private Drawable letterArray[] = new Drawable[7];

		// *********************************************************************************************

		private Drawable letterM1;

		private Drawable letterE;

		private Drawable letterM2;

		private Drawable letterO;

		private Drawable letterR;

		private Drawable letterI;

		private Drawable letterA;

		// *********************************************************************************************

		private int imageHeight;

		private int imageWidth;

		/**
		 * Pixels added to y1 each frame.
		 */
		private int VERTICAL_SPEED = 7;

		/**
		 * Multiplied by the density: density 0.75 gives a limit of 75 pixels, 2.0 gives 200.
		 */
		private int VERTICAL_LIMIT = 100;

		// ***********************************************************************************************

		private boolean runThread = false;

		/**
		 * Top edge of the falling letter; it goes back to 0 when a letter lands.
		 */
		private int y1 = 0;

		/**
		 * Index of the falling letter. It runs from 0 to 7, where 7 means all letters have landed.
		 */
		private int imageCounter = 0;

		private Bitmap mBackgroundImage;

		private GamePreferences gamePreferences;

		
		// ***********************************************************************************************

		/**
		 * Constructor
		 */
		public IntroThread(SurfaceHolder surfaceHolder, Context context, Handler handler) {
			// Get the memory letters and the background
			letterM1 = context.getResources().getDrawable(R.drawable.intro_m_ravie_20);
			letterE = context.getResources().getDrawable(R.drawable.intro_e_ravie_20);
			letterM2 = context.getResources().getDrawable(R.drawable.intro_m_ravie_20);
			letterO = context.getResources().getDrawable(R.drawable.intro_o_ravie_20);
			letterR = context.getResources().getDrawable(R.drawable.intro_r_ravie_20);
			letterI = context.getResources().getDrawable(R.drawable.intro_i_ravie_20);
			letterA = context.getResources().getDrawable(R.drawable.intro_a_ravie_20);

			// Populate the array with images
			letterArray[0] = letterM1;
			letterArray[1] = letterE;
			letterArray[2] = letterM2;
			letterArray[3] = letterO;
			letterArray[4] = letterR;
			letterArray[5] = letterI;
			letterArray[6] = letterA;
			
			// Keep the SurfaceHolder
			this.mSurfaceHolder = surfaceHolder;

			
			
			// Determine size of the images (assume all images are same size)
			imageHeight = letterM1.getIntrinsicHeight();
			imageWidth = letterM1.getIntrinsicWidth();

			// Constant background image
			mBackgroundImage = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.background_black);

		}

		// ***********************************************************************************************

		/**
		 * Animates the falling letters until the thread is stopped.
		 */
				
		@Override
		public void run() {
			// Each frame draws, then advances. There is no sleep, so the frame rate alone sets the
			// falling speed.
			while (runThread) {
				Canvas c = null;
				try {
					// If no canvas is available, the draw throws and the catch skips the frame
					// before y1 or imageCounter change.
					c = mSurfaceHolder.lockCanvas(null);
					
					// Holding the holder lock keeps setSurfaceSize from swapping the background
					// mid-draw.
					synchronized (mSurfaceHolder) {
						doDraw(c);
						// Check if image can continue moving vertically
						if (y1 < calculateYLimit()) {
							y1 = y1 + VERTICAL_SPEED;
						} else {
							// Is counter at end of array ?
							if(imageCounter < letterArray.length)
								imageCounter++;
							y1 = 0;
						}
					}
				} catch (Exception e) {
					// a failed frame is skipped, the animation keeps running
				} finally {
					// do this in a finally so that if an exception is thrown
					// during
					// the above, we don't leave the Surface in an inconsistent
					// state
					if (c != null) {
						try {
							mSurfaceHolder.unlockCanvasAndPost(c);
						} catch (Exception e) {
						}
					}
				}
			}
		}

		// *********************************************************************************************************

		public void setRunning(boolean run) {
			runThread = run;
		}
		
		public void setJoin() {
			try {
				this.join();
			} catch (InterruptedException e) {
			}
		}
		
		// *********************************************************************************************************

		protected void setGamePreferences(final GamePreferences gamePreferences) {
			this.gamePreferences = gamePreferences;
		}
		
		// *********************************************************************************************************

		
		/**
		 * Draws the background and the letters shown so far; the current letter is placed at its falling position.
		 */
		private void doDraw(final Canvas c) {
			// Set background image
			c.drawBitmap(mBackgroundImage, 0, 0, null);
			// Calculate spacing between the cells
			int imageSpaceX = calculateImageSpace();
			// Calculate new position for image
			//Place drawable at position imagecounter
			if (imageCounter == 0) {
				// Letter n (0-based) goes in cell n+1 of eight, leaving the first cell as a
				// margin. Only the falling letter gets new bounds; landed letters keep their last
				// ones and stay at their landing height.
				letterM1.setBounds(imageSpaceX * 1, this.y1, (imageSpaceX * 1)
						+ imageWidth, this.y1 + imageHeight);
			} else if (imageCounter == 1) {
				letterE.setBounds(imageSpaceX * 2, this.y1, (imageSpaceX * 2)
						+ imageWidth, this.y1 + imageHeight);
			}

			else if (imageCounter == 2) {
				letterM2.setBounds(imageSpaceX * 3, this.y1, (imageSpaceX * 3)
						+ imageWidth, this.y1 + imageHeight);
			} else if (imageCounter == 3) {
				letterO.setBounds(imageSpaceX * 4, this.y1, (imageSpaceX * 4)
						+ imageWidth, this.y1 + imageHeight);
			} else if (imageCounter == 4) {
				letterR.setBounds(imageSpaceX * 5, this.y1, (imageSpaceX * 5)
						+ imageWidth, this.y1 + imageHeight);
			}

			else if (imageCounter == 5) {
				letterI.setBounds(imageSpaceX * 6, this.y1, (imageSpaceX * 6)
						+ imageWidth, this.y1 + imageHeight);
			} else if (imageCounter == 6) {
				letterA.setBounds(imageSpaceX * 7, this.y1, (imageSpaceX * 7)
						+ imageWidth, this.y1 + imageHeight);

			}
			//Paint all letters up to and including the current one
			for (int i = 0; i <= imageCounter; i++) {
				// Skips index 7, reached once all letters have landed.
				if (i <= 6) {
					if (letterArray[i] != null) {
						letterArray[i].draw(c);
					}
				} 
			}

		}

		// *************************************************************************************

		private int calculateImageSpace() {
			//Determine the screen width used to calculate the spacing between the images
			int imageSpace = 75; // Safe number in case gamePreferences are null
			if (gamePreferences != null) {
				// Example for 800 pixels: shadow 5 * 800 / 1000 = 4 and cell 800 / 8 - 4 = 96, so
				// the first letter starts at x = 96 and the last at 672.
				int xPixels = gamePreferences.getxPixels();
				// Subtract the shadow space
				int shadowSpace = 5 * xPixels / 1000;
				// Width of each grid cell
				imageSpace = xPixels / 8 - shadowSpace;
			}
			return imageSpace;

		}

		// *************************************************************************************

		private int calculateYLimit() {
			return (int) (this.gamePreferences.getDensity() * VERTICAL_LIMIT);
		}

		// *************************************************************************************

		
		public void setSurfaceSize(int width, int height) {
	        // synchronized to make sure these all change atomically
	        synchronized (mSurfaceHolder) {
	            // Scales the current bitmap, so each size change rescales the previous result, not
	            // the decoded resource.
	            mBackgroundImage = Bitmap.createScaledBitmap(mBackgroundImage, width, height, true);
	        }
	    }

	}

}
