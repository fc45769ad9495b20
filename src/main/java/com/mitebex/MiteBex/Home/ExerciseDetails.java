/*
 * Shows the exercises of one category or one workout day as a horizontally paging list, with an
 * "Exercise N of M" counter and one indicator dot per exercise. onCreate reads the intent extras,
 * attaches the layout manager and snap helper, then calls loadExercises. loadExercises picks the
 * source from DataCache by the type extra and builds the adapter, the scroll listener and the
 * dots. Scrolling moves the counter and the highlighted dot, tracked through currentPosition and
 * lastPosition. A buy tap opens SubscriptionActivity for a result; on RESULT_OK the data is
 * reloaded through DataLoader, and the HomeListener callback rebuilds the list and closes the
 * progress dialog.
 */
package com.mitebex.MiteBex.Home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.PagerSnapHelper;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitebex.MiteBex.AppResources.IdResources;
import com.mitebex.MiteBex.R;
import com.mitebex.MiteBex.Home.Data.DataCache;
import com.mitebex.MiteBex.Home.Data.DataLoader;
import com.mitebex.MiteBex.Home.adapters.ExerciseListAdapter;
import com.mitebex.MiteBex.Home.callbacks.HomeListener;
import com.mitebex.MiteBex.Network.model.Category;
import com.mitebex.MiteBex.Network.model.Diet;
import com.mitebex.MiteBex.Network.model.Exercise;
import com.mitebex.MiteBex.Network.model.Profile;
import com.mitebex.MiteBex.Network.model.Workout;
import com.mitebex.MiteBex.Network.model.WorkoutDay;
import com.mitebex.MiteBex.decorations.ExerciseSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Implements HomeListener so a DataLoader reload can call back into it; only showCategories and
 * showBanners act on the call, and the other callbacks do nothing.
 */
public final class ExerciseDetails extends AppCompatActivity implements HomeListener {
	/**
	 * Replaced on every loadExercises call; the scroll listeners read the field at scroll time, so
	 * they use the newest adapter.
	 */
	private ExerciseListAdapter adapter;
	/**
	 * Index of the exercise shown as current. It is first set from the "position" extra (0 if
	 * absent), then by onScrolled to the first fully visible item.
	 */
	private int currentPosition;
	/**
	 * Index of the dot currently drawn as selected, so onScrolled knows which dot to reset; after
	 * each update it equals currentPosition.
	 */
	private int lastPosition;
	/**
	 * Maps a view id to the View returned for it by findCachedView; created on the first lookup.
	 */
	private HashMap viewCache;
	private LinearLayoutManager layoutManager;
	/**
	 * Snaps the list so one exercise settles in place per swipe.
	 */
	private PagerSnapHelper snapHelper = new PagerSnapHelper();
	/**
	 * Indicator dots in exercise order, so a dot's index is also the adapter position of its
	 * exercise.
	 */
	private ArrayList<View> bullets = new ArrayList<>();
	/**
	 * Request code for the category (type 0) buy flow; onActivityResult maps it to a category
	 * reload.
	 */
	private final int exerciseRequestCode = 1;
	/**
	 * Source selector read from the "type" extra: 0 uses DataCache.categories, 1 uses a day of a
	 * workout, and any other value builds nothing.
	 */
	private int type;
	private final int workoutRequestCode = 2;
	/**
	 * Index into DataCache.workouts, read from the "w_position" extra; only findWorkoutDay reads
	 * it.
	 */
	private int workoutPosition;
	/**
	 * Assigned only in onActivityResult; showProgress and dismissProgress throw while it is still
	 * null.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Linear search that returns the first category whose id matches, or null when none matches;
	 * loadExercises turns that null into a NullPointerException.
	 */
	private final Category findCategory(int categoryId) {
		for (Category category : DataCache.categories) {
			Intrinsics.checkExpressionValueIsNotNull(category, "category");
			if (categoryId == category.getId()) {
				return category;
			}
		}
		return null;
	}

	/**
	 * Same search as findCategory, but over the days of the workout at workoutPosition, so that
	 * extra must be a valid index into DataCache.workouts.
	 */
	private final WorkoutDay findWorkoutDay(int categoryId) {
		Workout workout = DataCache.workouts.get(this.workoutPosition);
		Intrinsics.checkExpressionValueIsNotNull(workout, "Data.workouts[w_position]");
		for (WorkoutDay category : workout.getDays()) {
			Intrinsics.checkExpressionValueIsNotNull(category, "category");
			if (categoryId == category.getId()) {
				return category;
			}
		}
		return null;
	}

	/**
	 * Builds the whole screen for the chosen source. Both cases take nearly the same steps; they
	 * differ in where the exercises come from and which request code the buy listener uses. It
	 * runs again after an unlock, so it clears the old dots before making new ones. Each call also
	 * adds another scroll listener to the list.
	 */
	private final void loadExercises(int type) {
		switch (type) {
			case 0: {
				Intent intent = this.getIntent();
				Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
				// The "category" extra holds the id to look up in both cases; getExtras() returns
				// null when the intent has no extras, which would throw here.
				int id = intent.getExtras().getInt("category");
				final Ref.ObjectRef<Category> selectedCategory = new Ref.ObjectRef<>();
				selectedCategory.element = this.findCategory(id);
				Category category = selectedCategory.element;
				// An unknown id stops the activity with a NullPointerException instead of showing
				// an empty list.
				if (category == null) {
					Intrinsics.throwNpe();
				}
				List<Exercise> exercises = category.getExercises();
				Intrinsics.checkExpressionValueIsNotNull(exercises, "selectedCategory!!.exercises");
				Activity activity = this;
				this.adapter = new ExerciseListAdapter(exercises, activity);
				ExerciseListAdapter listAdapter = this.adapter;
				if (listAdapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("adapter");
				}
				// A buy tap opens SubscriptionActivity; its result returns to onActivityResult
				// under exerciseRequestCode, which leads to a category reload.
				listAdapter.setBuyListener(new Function1<Exercise, Unit>() {
					@Override
					public Unit invoke(Exercise it) {
						Intrinsics.checkParameterIsNotNull(it, "it");
						Intent subscriptionIntent = new Intent(ExerciseDetails.this.
								getApplicationContext(), SubscriptionActivity.class);
						ExerciseDetails.this.startActivityForResult(subscriptionIntent, ExerciseDetails.this.exerciseRequestCode);
						return Unit.INSTANCE;
					}
				});
				listAdapter = this.adapter;
				if (listAdapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("adapter");
				}

				// Tapping an exercise only shows its message as a short toast, and shows nothing
				// when the message is null or empty.
				listAdapter.setItemClickListener(new Function1<Exercise, Unit>() {
					@Override
					public Unit invoke(Exercise exercise) {
						Intrinsics.checkParameterIsNotNull(exercise, "exercise");
						CharSequence message = exercise.getMessage();
						if (message != null && message.length() != 0) {
							Toast.makeText(ExerciseDetails.this, exercise.getMessage(), Toast.LENGTH_SHORT).show();
						}
						return Unit.INSTANCE;
					}
				});
				((RecyclerView) this.findCachedView(IdResources.exerciseListView)).setHasFixedSize(false);
				RecyclerView listView = (RecyclerView) this.findCachedView(IdResources.exerciseListView);
				Intrinsics.checkExpressionValueIsNotNull(listView, "exerciseListView");
				listAdapter = this.adapter;
				if (listAdapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("adapter");
				}

				listView.setAdapter(listAdapter);
				((RecyclerView) this.findCachedView(IdResources.exerciseListView)).addOnScrollListener(new RecyclerView.OnScrollListener() {

							@Override
							public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
								Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
								// Idle, dragging and settling are all of RecyclerView's scroll
								// states, so the visible items are refreshed on every state
								// change.
								if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_IDLE) {
									ExerciseListAdapter scrolledAdapter = ExerciseDetails.this.adapter;
									if (scrolledAdapter == null) {
										Intrinsics.throwNpe();
									}
									RecyclerView exerciseListView = (RecyclerView) ExerciseDetails.this.findCachedView(IdResources.exerciseListView);
									Intrinsics.checkExpressionValueIsNotNull(exerciseListView, "exerciseListView");
									scrolledAdapter.checkPlayingVisibility(exerciseListView);
									Log.d("position visible", "position " + ExerciseDetails.this.currentPosition);
								}
							}

							@Override
							public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
								Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
								super.onScrolled(recyclerView, dx, dy);
								// Returns -1 while no item is fully on screen, for example partway
								// between two pages; the guard below skips those calls. For
								// example, settling on index 2 of a five-exercise category sets
								// the counter to "Exercise 3 of 5".
								int tempPosition = ExerciseDetails.this.layoutManager.findFirstCompletelyVisibleItemPosition();
								if (tempPosition >= 0 && ExerciseDetails.this.currentPosition != tempPosition) {
									TextView countView = (TextView) ExerciseDetails.this.findCachedView(IdResources.exerciseCount);
									Intrinsics.checkExpressionValueIsNotNull(countView, "exerciseCount");
									StringBuilder countText = new StringBuilder().append("Exercise ").append(tempPosition + 1).append(" of ");
									Category current = selectedCategory.element;
									if (current == null) {
										Intrinsics.throwNpe();
									}

									countView.setText(countText.append(current.getExercises().size()).toString());
									// Order matters here: the new dot is highlighted before
									// currentPosition changes, and lastPosition still names the
									// old dot when that dot is reset. Moving from 0 to 1 gives:
									// dot 1 selected, currentPosition 1, dot 0 plain, lastPosition
									// 1.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
										View bullet = ExerciseDetails.this.bullets.get(tempPosition);
										Intrinsics.checkExpressionValueIsNotNull(bullet, "bullets[tempPosition]");
										bullet.setBackground(ExerciseDetails.this.getResources().getDrawable(R.drawable.selectebullet, null));
									} else {
										ExerciseDetails.this.bullets.get(tempPosition).setBackgroundResource(R.drawable.selectebullet);
									}

									ExerciseDetails.this.currentPosition = tempPosition;
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
										View bullet = ExerciseDetails.this.bullets.get(ExerciseDetails.this.lastPosition);
										Intrinsics.checkExpressionValueIsNotNull(bullet, "bullets[lastPosition]");
										bullet.setBackground(ExerciseDetails.this.getResources().getDrawable(R.drawable.bullet, null));
									} else {
										ExerciseDetails.this.bullets.get(ExerciseDetails.this.lastPosition).setBackgroundResource(R.drawable.bullet);
									}

									ExerciseDetails.this.lastPosition = ExerciseDetails.this.currentPosition;
								}
							}
						});
				((RecyclerView) this.findCachedView(IdResources.exerciseListView)).scrollToPosition(this.currentPosition);
				Resources resources = this.getResources();
				Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
				// Each dot is 8dp square with an 8dp
				// start margin. For example, at density 2.0 that gives 16px.
				int pixels = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, resources.getDisplayMetrics()));
				TextView countView = (TextView) this.findCachedView(IdResources.exerciseCount);
				Intrinsics.checkExpressionValueIsNotNull(countView, "exerciseCount");
				// currentPosition is zero-based, hence the +1: position 0 reads "Exercise 1 of M".
				StringBuilder countText = new StringBuilder().append("Exercise ").append(this.currentPosition + 1).append(" of ");
				category = selectedCategory.element;
				if (category == null) {
					Intrinsics.throwNpe();
				}

				countView.setText(countText.append(category.getExercises().size()).toString());
				// A single LayoutParams instance is shared by every dot, so all dots have the same
				// size and start margin.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pixels, pixels);
				params.setMarginStart(pixels);
				// Clearing both the list and the layout keeps a reload from doubling the dots.
				this.bullets.clear();
				((LinearLayout) this.findCachedView(IdResources.bulletLayout)).removeAllViews();
				category = selectedCategory.element;
				if (category == null) {
					Intrinsics.throwNpe();
				}
				exercises = category.getExercises();
				Intrinsics.checkExpressionValueIsNotNull(exercises, "selectedCategory!!.exercises");
				int size = exercises.size();

				// One indicator dot per exercise; the current one is highlighted
				for (int index = 0; index < size; index++) {
					View view = new View(this);
					view.setLayoutParams(params);
					Drawable drawable;
					// The matching dot is drawn selected and recorded in lastPosition so the first
					// scroll resets it. If position is past the last exercise, no dot is selected.
					if (index == this.currentPosition) {
						this.lastPosition = this.currentPosition;
						// getDrawable with a theme argument exists only from Lollipop on; older
						// versions set the drawable resource directly.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
							view.setBackgroundResource(R.drawable.selectebullet);
						} else {
							drawable = this.getResources().getDrawable(R.drawable.selectebullet, null);
							view.setBackground(drawable);
						}
					} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
						view.setBackgroundResource(R.drawable.bullet);
					} else {
						drawable = this.getResources().getDrawable(R.drawable.bullet, null);
						view.setBackground(drawable);
					}

					((LinearLayout) this.findCachedView(IdResources.bulletLayout)).addView(view);
					this.bullets.add(view);
				}

				break;
			}
			case 1: {
				Intent intent = this.getIntent();
				Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
				int id = intent.getExtras().getInt("category");
				final Ref.ObjectRef<WorkoutDay> selectedCategory = new Ref.ObjectRef<>();
				// Looks the id up among the days of the workout chosen by w_position, not among
				// the categories.
				selectedCategory.element = this.findWorkoutDay(id);
				WorkoutDay category = selectedCategory.element;
				if (category == null) {
					Intrinsics.throwNpe();
				}

				List<Exercise> exercises = category.getExercises();
				Intrinsics.checkExpressionValueIsNotNull(exercises, "selectedCategory!!.exercises");
				Activity activity = this;
				this.adapter = new ExerciseListAdapter(exercises, activity);
				((RecyclerView) this.findCachedView(IdResources.exerciseListView)).setHasFixedSize(false);
				ExerciseListAdapter listAdapter = this.adapter;
				if (listAdapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("adapter");
				}

				listAdapter.setBuyListener(new Function1<Exercise, Unit>() {
					@Override
					public Unit invoke(Exercise it) {
						Intrinsics.checkParameterIsNotNull(it, "it");
						Intent subscriptionIntent = new Intent(ExerciseDetails.this.getApplicationContext(), SubscriptionActivity.class);
						// Uses workoutRequestCode, so a successful purchase leads onActivityResult
						// to reload workouts instead of categories.
						ExerciseDetails.this.startActivityForResult(subscriptionIntent, ExerciseDetails.this.workoutRequestCode);
						return Unit.INSTANCE;
					}
				});
				listAdapter = this.adapter;
				if (listAdapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("adapter");
				}

				listAdapter.setItemClickListener(new Function1<Exercise, Unit>() {
					@Override
					public Unit invoke(Exercise exercise) {
						Intrinsics.checkParameterIsNotNull(exercise, "exercise");
						CharSequence message = exercise.getMessage();
						if (message != null && message.length() != 0) {
							Toast.makeText(ExerciseDetails.this, exercise.getMessage(), Toast.LENGTH_SHORT).show();
						}
						return Unit.INSTANCE;
					}
				});
				RecyclerView listView = (RecyclerView) this.findCachedView(IdResources.exerciseListView);
				Intrinsics.checkExpressionValueIsNotNull(listView, "exerciseListView");
				listAdapter = this.adapter;
				if (listAdapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("adapter");
				}
				listView.setAdapter(listAdapter);
				((RecyclerView) this.findCachedView(IdResources.exerciseListView)).addOnScrollListener(new RecyclerView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
						Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
						if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_IDLE) {
							ExerciseListAdapter scrolledAdapter = ExerciseDetails.this.adapter;
							if (scrolledAdapter == null) {
								Intrinsics.throwNpe();
							}
							RecyclerView exerciseListView = (RecyclerView) ExerciseDetails.this.findCachedView(IdResources.exerciseListView);
							Intrinsics.checkExpressionValueIsNotNull(exerciseListView, "exerciseListView");
							scrolledAdapter.checkPlayingVisibility(exerciseListView);
							Log.d("position visible", "position " + ExerciseDetails.this.currentPosition);
						}
					}

					@Override
					public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
						Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
						super.onScrolled(recyclerView, dx, dy);
						// The same -1 guard applies: nothing changes until an item is fully
						// visible and differs from the current one.
						int tempPosition = ExerciseDetails.this.layoutManager.findFirstCompletelyVisibleItemPosition();
						if (tempPosition >= 0 && tempPosition != ExerciseDetails.this.currentPosition) {
							TextView countView = (TextView) ExerciseDetails.this.findCachedView(IdResources.exerciseCount);
							Intrinsics.checkExpressionValueIsNotNull(countView, "exerciseCount");
							StringBuilder countText = new StringBuilder().append("Exercise ").append(tempPosition + 1).append(" of ");
							WorkoutDay current = selectedCategory.element;
							if (current == null) {
								Intrinsics.throwNpe();
							}

							countView.setText(countText.append(current.getExercises().size()).toString());
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
								View bullet = ExerciseDetails.this.bullets.get(tempPosition);
								Intrinsics.checkExpressionValueIsNotNull(bullet, "bullets[tempPosition]");
								bullet.setBackground(ExerciseDetails.this.getResources().getDrawable(R.drawable.selectebullet, null));
							} else {
								ExerciseDetails.this.bullets.get(tempPosition).setBackgroundResource(R.drawable.selectebullet);
							}

							// lastPosition is read after currentPosition changes but still holds
							// the old index, so the previous dot is the one reset.
							ExerciseDetails.this.currentPosition = tempPosition;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
								View bullet = ExerciseDetails.this.bullets.get(ExerciseDetails.this.lastPosition);
								Intrinsics.checkExpressionValueIsNotNull(bullet, "bullets[lastPosition]");
								bullet.setBackground(ExerciseDetails.this.getResources().getDrawable(R.drawable.bullet, null));
							} else {
								ExerciseDetails.this.bullets.get(ExerciseDetails.this.lastPosition).setBackgroundResource(R.drawable.bullet);
							}

							ExerciseDetails.this.lastPosition = ExerciseDetails.this.currentPosition;
						}

					}
				});
				((RecyclerView) this.findCachedView(IdResources.exerciseListView)).scrollToPosition(this.currentPosition);
				Resources resources = this.getResources();
				Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
				// For example, at density 3.0 the 8dp dot is 24px wide and tall, and its start
				// margin is also 24px.
				int pixels = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, resources.getDisplayMetrics()));
				TextView countView = (TextView) this.findCachedView(IdResources.exerciseCount);
				Intrinsics.checkExpressionValueIsNotNull(countView, "exerciseCount");
				StringBuilder countText = new StringBuilder().append("Exercise ").append(this.currentPosition + 1).append(" of ");
				category = selectedCategory.element;
				if (category == null) {
					Intrinsics.throwNpe();
				}

				countView.setText(countText.append(category.getExercises().size()).toString());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pixels, pixels);
				params.setMarginStart(pixels);
				this.bullets.clear();
				((LinearLayout) this.findCachedView(IdResources.bulletLayout)).removeAllViews();
				category = selectedCategory.element;
				if (category == null) {
					Intrinsics.throwNpe();
				}

				exercises = category.getExercises();
				Intrinsics.checkExpressionValueIsNotNull(exercises, "selectedCategory!!.exercises");
				int size = exercises.size();

				// One indicator dot per exercise; the current one is highlighted
				for (int index = 0; index < size; index++) {
					View view = new View(this);
					view.setLayoutParams(params);
					Drawable drawable;
					if (index == this.currentPosition) {
						this.lastPosition = this.currentPosition;
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
							view.setBackgroundResource(R.drawable.selectebullet);
						} else {
							drawable = this.getResources().getDrawable(R.drawable.selectebullet, null);
							view.setBackground(drawable);
						}
					} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
						view.setBackgroundResource(R.drawable.bullet);
					} else {
						drawable = this.getResources().getDrawable(R.drawable.bullet, null);
						view.setBackground(drawable);
					}

					((LinearLayout) this.findCachedView(IdResources.bulletLayout)).addView(view);
					this.bullets.add(view);
				}
				break;
			}
			// Any other type leaves the list without an adapter, and the counter and dots
			// unchanged.
			default:
		}
	}

	/**
	 * Sets the dialog text and shows it; onActivityResult must have created the dialog first.
	 */
	private final void showProgress(String msg) {
		ProgressDialog dialog = this.progressDialog;
		if (dialog == null) {
			Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
		}

		dialog.setMessage(msg);
		dialog = this.progressDialog;
		if (dialog == null) {
			Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
		}

		dialog.show();
	}

	/**
	 * Looks each id up once with findViewById and reuses the result. An id that is not found is
	 * stored as null, and the next call counts that null as a miss and looks it up again. Must be
	 * called after setContentView.
	 */
	public View findCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View) this.viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}

	/**
	 * Returns the live list, so a caller sees, and can change, the same dots the scroll listener
	 * updates.
	 */
	public final ArrayList<View> getBullets() {
		return this.bullets;
	}

	/**
	 * Loading, feed and product events need nothing on this screen.
	 */
	@Override
	public void showLoading() {
	}

	@Override
	public void showFeed(Profile profile) {
		Intrinsics.checkParameterIsNotNull(profile, "profile");
	}

	/**
	 * Reached after a workout reload; the passed list is not read, because loadExercises reads
	 * DataCache again through type.
	 */
	@Override
	public void showBanners(ArrayList<Workout> workout) {
		Intrinsics.checkParameterIsNotNull(workout, "workout");
		this.loadExercises(this.type);
		this.dismissProgress();
	}

	@Override
	public void showProducts(ArrayList<Diet> diet) {
		Intrinsics.checkParameterIsNotNull(diet, "diet");
	}

	/**
	 * Reached after a category reload; as in showBanners, the list comes from DataCache, not from
	 * the argument.
	 */
	@Override
	public void showCategories(ArrayList<Category> categories) {
		Intrinsics.checkParameterIsNotNull(categories, "categories");
		this.loadExercises(this.type);
		this.dismissProgress();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result other than RESULT_OK leaves the screen unchanged and creates no
		// dialog.
		if (resultCode == RESULT_OK) {
			// A new dialog is created for each successful result, before showProgress needs it.
			this.progressDialog = new ProgressDialog(this);
			// Reports RESULT_OK to the activity that started this one.
			this.setResult(resultCode);
			// The request code tells which buy listener fired, and so which data to reload; this
			// activity is passed as both the context and the listener for the callback.
			if (requestCode == this.exerciseRequestCode) {
				this.showProgress("Unlocking exercises");
				DataLoader.LoaderCompanion.loadCategories(this, this);
			} else if (requestCode == this.workoutRequestCode) {
				this.showProgress("Unlocking workouts");
				DataLoader.LoaderCompanion.loadWorkouts(this, this);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before any findCachedView call, or lookups return null.
		this.setContentView(R.layout.activity_exercise_details);
		this.setSupportActionBar((Toolbar) this.findCachedView(IdResources.toolbar));
		Intent typeIntent = this.getIntent();
		Intrinsics.checkExpressionValueIsNotNull(typeIntent, "intent");
		// A missing "type" extra reads as 0, the category mode.
		this.type = typeIntent.getExtras().getInt("type");
		Intent positionIntent = this.getIntent();
		Intrinsics.checkExpressionValueIsNotNull(positionIntent, "intent");
		this.currentPosition = positionIntent.getExtras().getInt("position", 0);
		Intent workoutIntent = this.getIntent();
		Intrinsics.checkExpressionValueIsNotNull(workoutIntent, "intent");
		this.workoutPosition = workoutIntent.getExtras().getInt("w_position", 0);
		// Horizontal and not reversed, so positions increase from
		// left to right.
		this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		RecyclerView listView = (RecyclerView) this.findCachedView(IdResources.exerciseListView);
		Intrinsics.checkExpressionValueIsNotNull(listView, "exerciseListView");
		LinearLayoutManager manager = this.layoutManager;
		if (manager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
		}

		listView.setLayoutManager(manager);
		((RecyclerView) this.findCachedView(IdResources.exerciseListView)).addItemDecoration(new ExerciseSpacingDecoration(this.getResources().getDimensionPixelSize(R.dimen.fab_margin)));
		this.snapHelper.attachToRecyclerView((RecyclerView) this.findCachedView(IdResources.exerciseListView));
		// Runs after the layout manager is set, because the scroll listener added here calls
		// layoutManager.
		this.loadExercises(this.type);
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar == null) {
			Intrinsics.throwNpe();
		}

		// Shows the up arrow, which onOptionsItemSelected handles as back.
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intrinsics.checkParameterIsNotNull(item, "item");
		// The up arrow acts as the back button; every other item goes to the default handling.
		if (item.getItemId() != android.R.id.home) {
			return super.onOptionsItemSelected(item);
		} else {
			this.onBackPressed();
			return true;
		}
	}

	/**
	 * Dismisses the dialog only while it is showing; it throws if no dialog has been created yet.
	 */
	private final void dismissProgress() {
		ProgressDialog dialog = this.progressDialog;
		if (dialog == null) {
			Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
		}

		if (dialog != null) {
			dialog = this.progressDialog;
			if (dialog == null) {
				Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
			}

			if (dialog.isShowing()) {
				dialog = this.progressDialog;
				if (dialog == null) {
					Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
				}

				dialog.dismiss();
			}
		}

	}
}
