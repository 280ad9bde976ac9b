/*
 * Parsed specialist-list response: the data array is read into a list of Professor, while the
 * success check and other shared fields come from ResultInfo.
 */
package com.minovio.health.ui.otherpersonprfile;

import com.heaven.appframework.core.lib.json.PropertyField;
import com.minovio.health.protocol.model.ResultInfo;

import java.util.List;

public class ProfessorListResult extends ResultInfo {
	
    @PropertyField(name = "data" ,negligible=true, nestedClass = Professor.class)
    List<Professor> professors;

    public List<Professor> getProfessors() {
        return professors;
    }

  
  
}
