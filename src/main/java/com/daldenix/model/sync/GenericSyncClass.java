/*
 * Carries one batch of changes for a list of items and can apply that batch to the list in place.
 * Items to add and items to change are whole objects, while removals are given only as id strings.
 * sync applies removals, then additions, then changes, and skips any of those lists that is null.
 * Matching compares getId() after casting elements to SupperParserClass, so sync throws
 * ClassCastException for element types that do not extend it. preCommand, postCommand and myPlan
 * are held and exposed but never read by sync.
 */
package com.daldenix.model.sync;

import com.daldenix.model.eventdata.MyPlanActivities;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericSyncClass<T> implements Serializable {
	/**
	 * A fixed id keeps already serialized batches readable across builds, as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = -286940066762345493L;
	ArrayList<T> insert;
	ArrayList<T> update;
	/**
	 * Deletions are id strings compared with getId() through String.equals, so an id must match
	 * exactly, case included.
	 */
	ArrayList<String> delete;
	ArrayList<String> preCommand;
	ArrayList<String> postCommand;
	ArrayList<MyPlanActivities> myPlan;

	public ArrayList<T> getInsert() {
		return insert;
	}

	public void setInsert(ArrayList<T> insert) {
		this.insert = insert;
	}

	public ArrayList<T> getUpdate() {
		return update;
	}

	public void setUpdate(ArrayList<T> update) {
		this.update = update;
	}

	public ArrayList<String> getDelete() {
		return delete;
	}

	public void setDelete(ArrayList<String> delete) {
		this.delete = delete;
	}

	public ArrayList<String> getPreCommand() {
		return preCommand;
	}

	public void setPreCommand(ArrayList<String> preCommand) {
		this.preCommand = preCommand;
	}

	public ArrayList<String> getPostCommand() {
		return postCommand;
	}

	public void setPostCommand(ArrayList<String> postCommand) {
		this.postCommand = postCommand;
	}

	public ArrayList<MyPlanActivities> getMyPlan() {
		return myPlan;
	}

	public void setMyPlan(ArrayList<MyPlanActivities> myPlan) {
		this.myPlan = myPlan;
	}

	/**
	 * Removal runs first. If id 7 is both deleted and updated, the delete drops it, the update
	 * then finds no match and appends it, so id 7 ends up present. A null target list makes the
	 * call do nothing.
	 */
	public void sync(ArrayList<T> OriginalobjArray) {
		if (OriginalobjArray != null) {
			ArrayList<String> deletearray1 = getDelete();
			if (deletearray1 != null) {
				performADU1(OriginalobjArray, deletearray1);
			}
			ArrayList<T> insertearray1 = getInsert();
			if (insertearray1 != null) {
				performADU(OriginalobjArray, insertearray1, 1004);
			}
			ArrayList<T> updatearray1 = getUpdate();
			if (updatearray1 != null) {
				performADU(OriginalobjArray, updatearray1, 1003);
			}
		}
	}

	// 1004 appends every item; other operators match by id, 1003 replaces
	// matches, and items without a match are appended
	private void performADU(ArrayList<T> OriginalobjArray,
			ArrayList<T> DUIArray1, int operator) {
		// The inner loop has no break, so every original element sharing an id is replaced. Items
		// appended here are searched by later items in the same batch: two updates for an absent
		// id 5 append the first and then replace it with the second.
		for (int i = 0; i < DUIArray1.size(); i++) {
			if (operator != 1004) {
				boolean nothingFound = true;
				for (int j = 0; j < OriginalobjArray.size(); j++) {
					SupperParserClass newibjj = (SupperParserClass) DUIArray1
							.get(i);
					SupperParserClass oldibjj = (SupperParserClass) OriginalobjArray
							.get(j);
					if (newibjj.getId().equals(oldibjj.getId())) {
						nothingFound = false;
						if (operator == 1003) {
							OriginalobjArray.set(j, DUIArray1.get(i));
						}
					}
				}
				if (nothingFound) {
					OriginalobjArray.add(DUIArray1.get(i));
				}
			} else {
				OriginalobjArray.add(DUIArray1.get(i));
			}
		}
	}

	/**
	 * Each delete id removes every element with an equal id, and an id with no match is ignored.
	 */
	private void performADU1(ArrayList<T> OriginalobjArray,
			ArrayList<String> DUIArray1) {
		for (int i = 0; i < DUIArray1.size(); i++) {

			for (int j = 0; j < OriginalobjArray.size(); j++) {
				String newibjj = DUIArray1.get(i);
				SupperParserClass oldibjj = (SupperParserClass) OriginalobjArray
						.get(j);

				if (newibjj.equals(oldibjj.getId())) {

					// The next element shifts into j, so j is looked at again.
					OriginalobjArray.remove(j);
					j--;

				}
			}
		}
	}

}
