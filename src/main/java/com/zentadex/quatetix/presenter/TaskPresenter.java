/*
 * Manages a task list for a TaskView through TaskRepository and LookRepository. loadTasks is the
 * refresh point: receiveDailyReward, changeContinueTask and receiveReward call it after their
 * request succeeds, so the view gets a newly fetched list rather than a local edit.
 * changeDailyTask instead passes a task's detail straight to showDailyTask. Each request except
 * loadTasks sends the UserManager token, and every failure except in receiveDailyReward is shown
 * as a toast.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.TaskRepository;
import com.zentadex.quatetix.repository.LookRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.view.TaskView;
import com.zentadex.quatetix.utils.ToastUtils;

public class TaskPresenter extends BasePresenter<TaskView> {
    private TaskRepository taskRepository;
    private LookRepository lookRepository;

    public TaskPresenter(Context context) {
        super(context);
        taskRepository = new TaskRepository();
        lookRepository=new LookRepository();
    }

    public void loadTasks() {
        addSubscription(
                taskRepository.fetchTasks()
                        .subscribe(data -> runOnView(view -> {
                            view.showTasks(data);
                        }), e -> {
                            ToastUtils.showToast(e.getMessage());
                        })
        );
    }

    public void receiveDailyReward() {
        // A failed daily reward is ignored: no toast appears and the list is not reloaded.
        addSubscription(
                lookRepository.receiveReward(UserManager.getInstance().getToken())
                        .subscribe(data -> loadTasks()
                                , e -> {
                                })
        );
    }

    public void changeContinueTask(String taskCode) {
        // The completion result is not passed to the view; only the reload shows the change.
        addSubscription(
                taskRepository.completeTask(taskCode, UserManager.getInstance().getToken())
                        .subscribe(data -> loadTasks()
                                , e -> {
                                    ToastUtils.showToast(e.getMessage());
                                })
        );
    }

    public void changeDailyTask(String taskCode) {
        addSubscription(
                taskRepository.fetchTaskDetail(taskCode, UserManager.getInstance().getToken())
                        .subscribe(data -> runOnView(view -> {
                            view.showDailyTask(data);
                        }), e -> {
                            ToastUtils.showToast(e.getMessage());
                        })
        );
    }

    public void receiveReward(String userTaskId, String taskCode) {
        // On success a fixed toast is shown and the list is reloaded; the nested loadTasks adds
        // its own subscription.
        addSubscription(
                taskRepository.claimReward(userTaskId, taskCode, UserManager.getInstance().getToken())
                        .subscribe(data -> {
                                    ToastUtils.showToast("领取成功");
                                    loadTasks();
                                }
                                , e -> {
                                    ToastUtils.showToast(e.getMessage());
                                })

        );
    }
}
