/*
 * Horizontal scrolling text view: init stores the sprite list and timing, then starts FlyThread.
 * setRom splits the upper part of the view into rows, each with a baseline and a random speed. On
 * each tick, logic puts the next unplaced sprite at the right edge of a free row, moves every
 * sprite left by its row speed and drops those gone past the left edge. onDraw paints a
 * translucent box and text for each placed sprite. logic, onDraw, setRom and addData are
 * synchronized on the view, so a tick never runs during a draw.
 */
package com.altavel.adsdk.video.flyview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class NewsFlyView extends View {

	/**
	 * Created during construction, so its messages run on the constructing thread's looper.
	 */
	Handler handler = new InvalidateHandler(this);

	private Paint paint, paint_item_bg;

	// 可以设置 可以设置
	private ArrayList<TextSprite> list = new ArrayList<TextSprite>();

	/**
	 * Index of the next sprite in list to try; it wraps to 0 past the end.
	 */
	private int which_text = 0;

	/**
	 * One list per row; index 0 is the sprite that entered first and so sits furthest left, and
	 * the last is the newest.
	 */
	private ArrayList<ArrayList<TextSprite>> list_fly;

	/**
	 * Loop flag for FlyThread: init sets it true, stop sets it false, and the thread then leaves
	 * after its current sleep.
	 */
	boolean end;

	private int[] text_color = { -1 };

	private float min_speed;
	private float max_speed;
	private int bitmap_height;
	private int min_text_size;
	private int max_text_size;
	private int spacing;
	private int text_left;

	int rom;

	/**
	 * Baseline y of each row; speed holds the pixels moved per tick, and is_add marks rows free to
	 * take a new sprite.
	 */
	private int[] rom_y;
	private float[] speed;
	private boolean is_add[];

	private int frames;

	int update_time;

	/**
	 * Zero until FlyThread reads the measured size; it is also the x where new sprites start.
	 */
	int width;

	int height;

	boolean is_pause = false;

	public NewsFlyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public NewsFlyView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public NewsFlyView(Context context) {
		super(context);

	}

	/**
	 * 初始化函数
	 * 
	 * @param context
	 * @param list
	 *            数据集
	 * @param frames
	 *            帧数
	 * @param rom
	 *            排数
	 */
	public void init(Context context, ArrayList<TextSprite> list, int frames,
			int rom) {
		this.setBackgroundColor(0);

		this.list = list;
		this.frames = frames;
		// frames must be positive, since setFrames divides by it.
		setFrames(frames);
		this.rom = rom;

		min_speed = 1.3f;
		max_speed = 2.5f;
		// Both sizes are 18dp, so the random size chosen in logic stays 18dp unless the setters
		// change them.
		max_text_size = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources()
						.getDisplayMetrics()));
		min_text_size = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources()
						.getDisplayMetrics()));
		bitmap_height = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources()
						.getDisplayMetrics()));
		text_left = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources()
						.getDisplayMetrics()));
		list_fly = new ArrayList<ArrayList<TextSprite>>();

		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);

		// 设置默认间距
		spacing = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources()
						.getDisplayMetrics()));
		// 设置文字背景色
		paint_item_bg = new Paint();
		paint_item_bg.setColor(0x80000000);
		paint_item_bg.setAntiAlias(true);

		end = true;
		new FlyThread(this).start();
	}

	/**
	 * Empties every row and marks each sprite unplaced, so nothing is lost when setRom rebuilds
	 * the rows.
	 */
	private void init() {
		if (list_fly == null)
			return;
		while (list_fly.size() > 0)
			list_fly.remove(0);
		// The rows are empty now, so every sprite may fly again.
		for (TextSprite t : list)
			if (t != null) t.setIsAdd(false);
	}

	public int getSpacing() {
		return spacing;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public int[] getText_color() {
		return text_color;
	}

	public void setText_color(int[] text_color) {
		this.text_color = text_color;
	}

	public float getMax_text_size() {
		return max_text_size;
	}

	public void setMax_text_size(int max_text_size) {
		this.max_text_size = max_text_size;

	}

	public float getMin_text_size() {
		return min_text_size;
	}

	public void setMin_text_size(int min_text_size) {
		this.min_text_size = min_text_size;

	}

	public float getMax_speed() {
		return max_speed;
	}

	public void setMax_speed(float max_speed) {
		this.max_speed = max_speed;
		// Speeds are drawn in setRom, so changing a limit rebuilds the rows and clears the sprites
		// now on screen.
		setRom(rom);
	}

	public float getMin_speed() {
		return min_speed;
	}

	public void setMin_speed(float min_speed) {
		this.min_speed = min_speed;
		setRom(rom);
	}

	public int getFrames() {
		return frames;
	}

	public void setFrames(int frames) {
		this.frames = frames;
		// Integer division: 30 frames gives a 33 ms sleep.
		update_time = 1000 / frames;
	}

	public int getRom() {
		return rom;
	}

	public synchronized void setRom(int rom) {
		init();
		this.rom = rom;
		rom_y = new int[rom];
		speed = new float[rom];
		is_add = new boolean[rom];
		list_fly.clear();
		for (int i = 0; i < rom; i++) {
			list_fly.add(new ArrayList<TextSprite>());
		}

		// Example: height 800 and 4 rows give top 50, and rows sit at 130, 180, 230 and 280.
		int top = (int) ((float) (height / 4) / rom);

		for (int i = 0; i < rom_y.length; i++) {
			rom_y[i] = (int) (top * (i + 2) + top * 0.6);
			// Uniform speed in [min_speed, max_speed).
			float s = (float) (Math.random() * (max_speed - min_speed) + min_speed);
			speed[i] = s;
			is_add[i] = true;
		}
	}

	public void stop() {
		end = false;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (int i = 0; i < list_fly.size(); i++) {
			ArrayList<TextSprite> list = list_fly.get(i);
			for (int j = 0; j < list.size(); j++) {
				TextSprite t = list.get(j);
				if (t == null)
					continue;
				try {
					// The corner radius is 0, so this is a plain box from x to x + lenght, of
					// bitmap_height reaching up from the baseline.
					canvas.drawRoundRect(
							new RectF(
									t.getX(),
									t.getY() - bitmap_height,
									t.getX() + t.getLenght(),
									t.getY()),
							0, 0, paint_item_bg);
					paint.setTextSize(t.getText_size());
					paint.setColor(t.getText_color());
					canvas.drawText(t.getText(),
							t.getX() + text_left, t.getY()
									- bitmap_height / 4, paint);
				} catch (NullPointerException e) {
				}
			}
		}
		canvas.save();
		canvas.restore();
	}

	private Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable == null)
			return null;
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();

		bitmap = Bitmap
				.createBitmap(
						width,
						height,
						drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
								: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * True while at least one sprite in list is not yet on a row.
	 */
	private boolean checkAdd() {
		boolean b = false;
		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).isAdd()) {
				b = true;
				break;
			}
		}
		return b;
	}

	final synchronized void logic() {

		// 先添加
		boolean is = checkAdd();
		if (is) {
			if (list.size() > 0) {
				boolean b = false;
				Random rand = new Random();
				// Scans the rows in a circle from a random start for a free one: with 4 rows,
				// start 2 and only row 0 free, it checks 2, 3, 0.
				int add_rom = rand.nextInt(is_add.length);
				for (int i = 0; i < is_add.length; i++) {
					if (is_add[add_rom]) {
						b = true;
						break;
					}
					add_rom++;
					if (add_rom == is_add.length)
						add_rom = 0;
				}
				if (b) {
					int text_num = 0;
					if (which_text < list.size()) {
						text_num = which_text;
					} else {
						text_num = 0;
						which_text = 0;
					}

					TextSprite t = list.get(text_num);
					// which_text moves on even if this sprite is already flying, so that tick
					// places nothing.
					which_text++;
					if (t != null && !t.isAdd()) {
						try {
							t.setX(width);
							t.setY(rom_y[add_rom]);
							t.setSpeed_x(speed[add_rom]);
							int size = (int) (min_text_size + Math.random()
									* (this.max_text_size - this.min_text_size));
							t.setText_size(size);
							Math.random();

							Paint p = new Paint();
							// 设置字体大小
							p.setTextSize(size);
							// 计算文字所占用的空间
							int lenght = (int) p.measureText(t.getText()) + spacing;
							if (lenght != 0) {
								t.setLenght(lenght);
								t.setWhich_rom(add_rom);
								ArrayList<TextSprite> list = list_fly.get(add_rom);
								t.setIsAdd(true);
								list.add(t);
								// The row stays closed until this sprite's tail has entered the
								// view.
								is_add[add_rom] = false;
							}
						} catch (NullPointerException e) {
						}
					}
				}
			}

		}

		for (int i = 0; i < list_fly.size(); i++) {
			ArrayList<TextSprite> list = list_fly.get(i);
			// A row with nothing on it is free again.
			if (list.size() == 0)
				is_add[i] = true;
			for (int j = 0; j < list.size(); j++) {
				TextSprite t = list.get(j);
				if (t == null) {
					list.remove(j);
					j--;
				} else {
					try {
						// Only the leftmost sprite is tested; once its right edge reaches 0 it is
						// removed and may be placed again.
						if (j == 0 && t.getX() + t.getLenght() <= 0) {
							t.setIsAdd(false);
							list.remove(j);
							j--;
						} else {
							// Frees the row on the tick the newest sprite's right edge passes
							// inside the view: width 1000, x 981, lenght 20, speed 2 gives 1001 ≥
							// 1000 and 999 < 1000.
							if (j == list.size() - 1
									&& t.getX() + t.getLenght() >= width
									&& t.getX() + t.getLenght()
											- t.getSpeed_x() < width) {
								is_add[i] = true;
							}
							t.setX(t.getX() - t.getSpeed_x());
						}
					} catch (NullPointerException e) {

					}
				}
			}
		}

	}

	public void setPause(boolean is_pause) {
		this.is_pause = is_pause;
	}

	/**
	 * 添加数据（即是替换数据到list，完全不影响正在播放的弹幕，保证别卡）
	 */
	public synchronized void addData(TextSprite textSprite) {
		// Inserts just after the next sprite to show, so it comes up soon without touching the
		// rows: which_text 3 in a list of 10 puts it at index 4.
		list.add(Math.min(which_text + 1, list.size()), textSprite);
	}
}
