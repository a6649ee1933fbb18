/*
 * Drives a twelve-cell PIN keypad in a RecyclerView: positions 0 to 8 show digits 1 to 9, position
 * 9 is a hidden blank, 10 shows 0 and 11 is the backspace key. Digit cells are NumberViewHolder
 * instances whose click and touch listeners live in separate classes and reach back through
 * getAdapter, while the backspace cell builds its listeners inline. Both paths edit the PIN held
 * by PinLockView through handler objects cast from keyPressListener and backspaceListener, and
 * they write filledCount, which onBindViewHolder reads to show or hide backspace. config must be
 * set before the backspace cell is created or bound.
 */
package app.pinlock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.lock.PinLockView;
import com.app.data.recover.bin.recycle.R;
import com.google.android.material.button.MaterialButton;

@SuppressLint("NotifyDataSetChanged")
public class KeypadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by the owner; the backspace handlers cast it to PinLockView.BackspaceHandler, so it must
     * be that type for a press to act.
     */
    public BackspaceListener backspaceListener;
    public KeypadConfig config;
    /**
     * Eleven values from insertPlaceholder, indexed by adapter position: index 9 holds -1 and
     * index 10 holds 0. Position 11 never reads this array because it is bound as the backspace
     * type.
     */
    public int[] digits;
    /**
     * Written by the key handlers only as 1 on the first digit and 0 when the PIN empties, so the
     * bind logic only tells zero from non-zero.
     */
    public int filledCount;
    /**
     * Press-animation length in milliseconds, read by createPressAnimation each time an animation
     * is built.
     */
    public int animationDuration = 150;
    /**
     * Set by the owner; NumberClickListener casts it to PinLockView.KeyPressHandler and does
     * nothing while it is null.
     */
    public KeyPressListener keyPressListener;
    public Typeface typeface = null;

    public interface BackspaceListener {
    }

    public KeypadAdapter(Context context) {
        // Digits in keypad order; insertPlaceholder turns them into {1,...,9,-1,0} so that
        // position 10 lands on 0.
        int[] originalDigits = {1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
        this.digits = insertPlaceholder(originalDigits);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 11 gets view type 1, the backspace layout; every other position, the blank
        // at 9 included, uses the number layout.
        return position == 11 ? 1 : 0;  // 11 - кнопка удаления
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.item_number, parent, false);
            return new NumberViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.item_delete, parent, false);
            return new BackspaceViewHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        return 12; // 0–9 + Delete + пустой элемент
    }

    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility", "NotifyDataSetChanged"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            NumberViewHolder nvh = (NumberViewHolder) holder;
            // The blank at position 9 is hidden with GONE and gets no tag; every other number cell
            // stores its digit as the button tag, which NumberClickListener reads back as an
            // Integer.
            if (position == 9) { // Пустая кнопка
                nvh.button.setVisibility(View.GONE);
            } else {
                nvh.button.setText(String.valueOf(digits[position]));
                nvh.button.setVisibility(View.VISIBLE);
                nvh.button.setTag(digits[position]);
            }

            // Square layout params of config.buttonSize on both sides; skipped while config is
            // null.
            if (this.config != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.config.buttonSize, this.config.buttonSize);
                nvh.button.setLayoutParams(params);
            }

        } else if (holder.getItemViewType() == 1) {
            BackspaceViewHolder bvh = (BackspaceViewHolder) holder;
            // Проверить, нужно ли показывать кнопку очистки
            if (this.config.showBackspace && filledCount > 0) {
                bvh.button.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's layout space, unlike the GONE used for the blank at
                // position 9.
                bvh.button.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Listeners are attached once, in the constructor, so a recycled holder keeps them and picks
     * up its new digit only through the tag set on bind.
     */
    public class NumberViewHolder extends RecyclerView.ViewHolder {
        public MaterialButton button;

        public NumberViewHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);

            button.setOnClickListener(new NumberClickListener(this, KeypadAdapter.this));

            // Установка анимации для каждой кнопки
            button.setOnTouchListener(new NumberTouchListener(this, KeypadAdapter.this));
        }

        /**
         * Lets the separate listener classes reach the enclosing adapter's keyPressListener and
         * animationDuration.
         */
        KeypadAdapter getAdapter() {
            return KeypadAdapter.this;
        }

    }


    public class BackspaceViewHolder extends RecyclerView.ViewHolder {
        public MaterialButton button;

        public BackspaceViewHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.mMBtnBackspace);

            // Listeners are attached only if, when this holder is created, config has backspace
            // enabled and at least one digit is entered; config must be non-null at this point.
            if (config.showBackspace && filledCount > 0) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (backspaceListener != null) {
                            PinLockView.BackspaceHandler handler = (PinLockView.BackspaceHandler) backspaceListener;
                            // Drops the last character and moves the indicator dots to the new
                            // length; pressing with an already empty PIN only reports onPinEmpty.
                            if (handler.pinLockView.pin.length() > 0) {
                                handler.pinLockView.pin = handler.pinLockView.pin.substring(0, handler.pinLockView.pin.length() - 1);
                                if (handler.pinLockView.isIndicatorDotsAttached()) {
                                    handler.pinLockView.indicatorDots.updateDot(handler.pinLockView.pin.length());
                                }
                                // When the PIN empties, filledCount drops to 0 and notifyItemChanged is called
                                // with the backspace position.
                                if (handler.pinLockView.pin.length() == 0) {
                                    handler.pinLockView.adapter.filledCount = handler.pinLockView.pin.length();
                                    handler.pinLockView.adapter.notifyItemChanged(11);
                                }
                                // A non-empty remainder is reported through onPinChanged with its
                                // length, an empty one through onPinEmpty.
                                if (handler.pinLockView.pinListener != null) {
                                    if (handler.pinLockView.pin.length() == 0) {
                                        ((PinActivityListener) handler.pinLockView.pinListener).onPinEmpty();
                                        handler.pinLockView.pin = "";
                                    } else {
                                        ((PinActivityListener) handler.pinLockView.pinListener).onPinChanged(handler.pinLockView.pin.length(), handler.pinLockView.pin);
                                    }
                                }
                            } else if (handler.pinLockView.pinListener != null) {
                                ((PinActivityListener) handler.pinLockView.pinListener).onPinEmpty();
                            }
                        }
                    }
                });
                button.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Long press clears the whole entry through resetPinLockView and reports
                        // onPinEmpty; returning true consumes the event so the short-click handler
                        // does not also run.
                        if (backspaceListener != null) {
                            PinLockView.BackspaceHandler handler = (PinLockView.BackspaceHandler) backspaceListener;
                            handler.pinLockView.resetPinLockView();
                            if (handler.pinLockView.pinListener != null) {
                                ((PinActivityListener) handler.pinLockView.pinListener).onPinEmpty();
                            }
                        }
                        return true;
                    }
                });
                button.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Plays the press animation on finger down; returning false leaves the
                        // event unconsumed so the click and long-click listeners still receive it.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Применить анимацию при нажатии
                            button.startAnimation(createPressAnimation(KeypadAdapter.this));
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Scales from 95% to full size around the view's center over animationDuration ms, 150 by
     * default; fill-after holds the final full-size state once the animation ends.
     */
    public static Animation createPressAnimation(KeypadAdapter adapter) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.95f, 1.0f,
                0.95f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setDuration(adapter.animationDuration); // Длительность анимации
        scaleAnimation.setFillAfter(true); // Сохранить состояние после анимации
        return scaleAnimation;
    }

    /**
     * Copies the first nine values, then at index 9 writes -1 before the remaining value. With the
     * ten inputs {1,...,9,0} the result is {1,2,...,9,-1,0}, of length 11.
     */
    public final int[] insertPlaceholder(int[] original) {
        int[] newDigits = new int[original.length + 1]; // Новая длина массива
        int index = 0;
        for (int i = 0; i < original.length; i++) {
            if (i < 9) {
                newDigits[index++] = original[i];
            } else {
                newDigits[index++] = -1; // Пустая кнопка
                newDigits[index++] = original[i];
            }
        }
        return newDigits;
    }

    public interface KeyPressListener {
    }

}
