/*
 * Backs a RecyclerView of users that can be filtered by name and ticked for selection. The
 * constructor keeps the given list as the shown list and copies it into an unfiltered master list.
 * filter matches names against that master list, and animateTo edits the shown list in place with
 * an insert, remove or move notice for each step. Selection lives in two id-keyed maps kept apart
 * from filtering, so ticks survive while rows are hidden and shown again.
 */
package net.soldevo.ui.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.soldevo.R;
import net.soldevo.entity.User;

public class UserAdapter extends RecyclerView.Adapter<UserViewHolder> {

    /**
     * Rows currently displayed. After the constructor this is the caller's own list object, so the
     * adds, removes and moves made here change that list too.
     */
    List<User> lstUser = new ArrayList<>();
    /**
     * The full set given at construction. Filtering always starts from it and never changes it.
     */
    List<User> lstUserBeforeFilter = new ArrayList<>();
    /**
     * Selected users keyed by id; getSelectedItems returns its values.
     */
    HashMap<Long, User> checkedUser = new HashMap<>();
    /**
     * Tick state keyed by id. Each constructed user starts at false, and ids passed to selectItems
     * are added even if they are not in the list.
     */
    HashMap<Long, Boolean> checkStatus = new HashMap<Long, Boolean>();
    Context context;
    LayoutInflater inflater;
    UserViewHolderEventHandlerInterface eventListener;

    public UserAdapter(List<User> lstUser, Context context,
            UserViewHolderEventHandlerInterface eventListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.lstUser = lstUser;
        for (User user : lstUser) {
            lstUserBeforeFilter.add(user);
            checkStatus.put(user.id, false);
        }
        this.eventListener = eventListener;
    }

    @Override
    public int getItemCount() {
        return lstUser.size();
    }
    
    @Override
    public long getItemId(int position) {
        // A user's id serves as the row id.
        return lstUser.get(position).id;
    }

    @Override
    public void onBindViewHolder(UserViewHolder viewHolder, int position) {
        User user = lstUser.get(position);
        viewHolder.bind(user, eventListener);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.user_list_item, viewGroup, false);
        return new UserViewHolder(context, v);
    }

    public void animateTo(List<User> models) {
        // Removals run first, then additions, then moves, so by the last step the shown list holds
        // exactly the new models and only their order is fixed up.
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<User> newModels) {
        // Walking from the end keeps the indexes of rows not yet visited valid while rows are
        // removed.
        for (int i = lstUser.size() - 1; i >= 0; i--) {
            final User model = lstUser.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<User> newModels) {
        // Each missing model is inserted at its index in the new list. contains relies on User's
        // equals.
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final User model = newModels.get(i);
            if (!lstUser.contains(model)) {
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<User> newModels) {
        // Working back from the end, each model that is out of place moves to its target index.
        // After removals and additions both lists hold the same models.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final User model = newModels.get(toPosition);
            final int fromPosition = lstUser.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    public User removeItem(int position) {
        // Each list edit is paired with its matching notify call, so the RecyclerView animates
        // that single row instead of rebinding every row.
        final User model = lstUser.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, User model) {
        lstUser.add(position, model);
        notifyItemInserted(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        final User model = lstUser.remove(fromPosition);
        lstUser.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    public List<User> getSelectedItems() {
        List<User> selectedItems = new ArrayList<>();
        // The order follows HashMap iteration, not the order of the list.
        for (User user : checkedUser.values()) {
            selectedItems.add(user);
        }
        return selectedItems;
    }

    /**
     * The parameter shadows the field: only the given users are marked, and the shown list is left
     * untouched.
     */
    public void selectItems(List<User> lstUser) {
        for (User user : lstUser) {
            checkStatus.put(user.id, true);
            checkedUser.put(user.id, user);
        }
    }
    
    public void selectItems(User user) {
    	List<User> lstUser = new ArrayList<User>();
    	lstUser.add(user);
    	selectItems(lstUser);
    }

    public void deselectItems(List<Long> lstIds) {
        for (Long id : lstIds) {
            checkStatus.put(id, false);
            checkedUser.remove(id);
        }
    }

    public void deselectItems(Long id) {
        List<Long> lstIds = new ArrayList<>();
        lstIds.add(id);
        deselectItems(lstIds);
    }

    public List<User> filter(String query) {
        // Matching is a case-insensitive substring test on full_name. For example, "An" becomes
        // "an", which keeps "Joanna" and "ANNA"; an empty query keeps every user.
        query = query.toLowerCase();

        final List<User> filteredModelList = new ArrayList<>();
        for (User model : lstUserBeforeFilter) {
            final String text = model.full_name.toLowerCase();
            if (text.contains(query.toLowerCase())) {
                filteredModelList.add(model);
            }
        }
        // Applies the result to the shown list with animations and also returns it.
        animateTo(filteredModelList);
        return filteredModelList;
    }
}
