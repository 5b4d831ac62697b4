<%@ page contentType="text/html;charset=UTF-8" %>
<%-- 流程图设计器（designerGraphflow 的 graphdesigner 结果）：流程图XML经 wfWorkflow_loadFlowXmlFile 找到并读出，
     没有时由 wfWorkflow_generateFlowXmlFile 按流程的活动生成，编辑后经 wfWorkflow_createFlowXmlFile 保存 --%>
<%! static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); } %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>流程图设计器</title></head>
<body>
<h1>流程图设计器</h1>
<p>流程ID：<span id="workflowid"><%= esc(request.getParameter("workflowid")) %></span></p>
<p>流程编码：<span id="flowCode"><%= esc(request.getParameter("flowCode")) %></span></p>
<p><button id="generate">按流程的活动生成</button> <button id="save">保存</button> <span id="message"></span></p>
<textarea id="xml" rows="30" cols="120"></textarea>
<script>
var base = "<%= request.getContextPath() %>";
var params = { workflowid: document.getElementById("workflowid").textContent, flowCode: document.getElementById("flowCode").textContent };
function post(action, more) {
	return fetch(base + "/" + action, { method: "POST", body: new URLSearchParams(Object.assign({}, params, more)) })
		.then(function (r) { return r.json(); });
}
function message(text) {
	document.getElementById("message").textContent = text;
}
function load() {
	post("wfWorkflow_loadFlowXmlFile.action").then(function (answer) {
		if (answer.xmlfilePath === "null") {
			message("还没有流程图");
			return;
		}
		fetch(base + answer.xmlfilePath, { cache: "no-store" }).then(function (r) { return r.text(); }).then(function (xml) {
			document.getElementById("xml").value = xml;
		});
	});
}
document.getElementById("generate").onclick = function () {
	post("wfWorkflow_generateFlowXmlFile.action").then(function (answer) {
		message(answer.success ? "已生成" : "生成失败");
		load();
	});
};
document.getElementById("save").onclick = function () {
	post("wfWorkflow_createFlowXmlFile.action", { xmlContent: document.getElementById("xml").value }).then(function (answer) {
		message(answer.success ? "已保存" : "保存失败");
	});
};
load();
</script>
</body>
</html>
